/*
 * Lists sampling-inspection records, keeping the full list from setData but showing at most the
 * first three. Each row shows its 1-based order number, sample date, standard and a result text
 * coloured by test_result. Taps report the row position to the InspectionItemListener, if one is
 * set.
 */
package app.food.check.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckTestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果里的抽检列表：最多显示前三条，更多的由"查看更多"打开
 */
public class InspectionAdapter extends BaseAdapter {
    /**
     * getCount clips to this, so with five records only rows 0 to 2 are ever bound.
     */
    private static final int MAX_SHOWN = 3;

    public interface InspectionItemListener {
        void onInspectionItemClick(int position);
    }

    private final List<FoodCheckTestBean> mData = new ArrayList<>();
    private InspectionItemListener inspectionItemListener;

    public void setData(List<FoodCheckTestBean> datas) {
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setInspectionItemListener(InspectionItemListener listener) {
        this.inspectionItemListener = listener;
    }

    @Override
    public int getCount() {
        return Math.min(mData.size(), MAX_SHOWN);
    }

    @Override
    public FoodCheckTestBean getItem(int position) {
        // Reads the full list, so positions past the third still return a record here even though
        // they are never shown.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_check_inspection_more, parent, false);
        }
        FoodCheckTestBean item = mData.get(position);
        ((TextView) convertView.findViewById(R.id.inspection_more_order)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.inspection_more_time)).setText(item.getSample_date());
        ((TextView) convertView.findViewById(R.id.inspection_more_specifications)).setText(item.getStandard());
        TextView result = (TextView) convertView.findViewById(R.id.inspection_more_result);
        // test_result 0 shows failed in color_yellow, 1 shows passed in color_green, and every
        // other value shows in progress in color_666.
        if (item.getTest_result() == 0) {
            result.setText("不合格");
            result.setTextColor(parent.getContext().getResources().getColor(R.color.color_yellow));
        } else if (item.getTest_result() == 1) {
            result.setText("合格");
            result.setTextColor(parent.getContext().getResources().getColor(R.color.color_green));
        } else {
            result.setText("检验中");
            result.setTextColor(parent.getContext().getResources().getColor(R.color.color_666));
        }
        // The listener is replaced on each bind, so a recycled row reports its current position
        // rather than an old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inspectionItemListener != null) {
                    inspectionItemListener.onInspectionItemClick(position);
                }
            }
        });
        return convertView;
    }
}
