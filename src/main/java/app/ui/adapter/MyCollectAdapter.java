/*
 * Shows the user's saved entries in a RecyclerView. Each row shows a name, an address and a
 * creation time. Clicks are sent through MyCollectClickListener to the base adapter's
 * onItemClickListener with the bound position.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.MyCollectListBean;
import app.util.DateUtils;

/**
 * 我的收藏的适配器
 */
public class MyCollectAdapter extends BaseRecyclerAdapter<MyCollectListBean.ListBean> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(dataList.get(position), position, this);
        // The position is captured at bind time, so the listener reports the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new MyCollectClickListener(this, position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect, parent, false);
        return new MyCollectViewHolder(itemView);
    }


    /**
     * item的viewholder
     */
    public static class MyCollectViewHolder extends BaseViewHolder<MyCollectListBean.ListBean> {
        TextView nameView; //名字
        TextView addressView; //地址
        TextView timeView;  //时间

        public MyCollectViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.collect_name);
            addressView = (TextView) itemView.findViewById(R.id.collect_address);
            timeView = (TextView) itemView.findViewById(R.id.collect_time);
        }

        @Override
        public void bindData(MyCollectListBean.ListBean item, int position, RecyclerView.Adapter adapter) {
            nameView.setText(item.getMarket_name());
            addressView.setText(item.getAddress());
            // create_time is multiplied by 1000 to make the milliseconds formatTime expects. The
            // long literal makes the product long, so 1,500,000,000 seconds gives
            // 1,500,000,000,000 without int overflow.
            timeView.setText(DateUtils.formatTime(item.getCreate_time() * 1000L));
        }
    }


}
