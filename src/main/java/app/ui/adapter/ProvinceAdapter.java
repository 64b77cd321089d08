/*
 * A RecyclerView adapter for provinces that highlights one selected row. The adapter keeps
 * selectedIndex. Each bind copies it into the holder before bindData, and bindData colors the name
 * by comparing it with the row position. Clicks only report the position through
 * ProvinceClickListener; the caller must call setSelectedIndex to move the highlight.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ProvinceBean;

/**
 * desc: 省级列表的适配器
 */
public class ProvinceAdapter extends BaseRecyclerAdapter<ProvinceBean> {

    /**
     * Starts at 0, so the first province is highlighted until something else is chosen.
     */
    private int selectedIndex = 0;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ProvinceViewHolder viewHolder = (ProvinceViewHolder) holder;
        // This must run before bindData, because bindData reads selectedPosition to choose the
        // color.
        viewHolder.setSelectedPosition(selectedIndex);
        viewHolder.bindData(dataList.get(position), position, this);
        viewHolder.itemView.setOnClickListener(new ProvinceClickListener(this, position));
    }

    /**
     * 设置选中的下标
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // A full refresh is needed so that both the old and the new selected row are rebound with
        // the right color.
        notifyDataSetChanged();

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_province, parent, false);
        return new ProvinceViewHolder(itemView);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private static class ProvinceViewHolder extends BaseViewHolder<ProvinceBean> {

        private TextView nameView;
        /**
         * A copy of the adapter's selectedIndex, updated on every bind.
         */
        private int selectedPosition = 0;

        ProvinceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_province);
        }

        void setSelectedPosition(int pos) {
            this.selectedPosition = pos;
        }

        @Override
        public void bindData(ProvinceBean item, int position, RecyclerView.Adapter adapter) {
            nameView.setText(item.getName());
            // The selected row uses #04d1aa text and every other row uses #333333. The color is
            // set both ways because holders are recycled.
            if (this.selectedPosition == position) {
                nameView.setTextColor(Color.parseColor("#04d1aa"));
            } else {
                nameView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
