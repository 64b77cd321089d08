/*
 * Shows MyCollectListBean entries as RecyclerView rows. onCreateViewHolder inflates
 * item_my_collect and wraps it in a MyCollectHolder. onBindViewHolder hands that holder the entry
 * at the position, and setUpView fills in the name, the address and a friendly-formatted time. A
 * tap on a row is sent by position to the base adapter's click listener, if one is set.
 */
package com.norvania.shianxia.ui.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.MyCollectListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyCollectAdapter extends BaseRecyclerViewAdapter<MyCollectListBean.ListBean> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the root its layout params.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect, parent, false);
        return new MyCollectHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // items comes from the base adapter; passing this adapter gives the holder a reference to
        // it.
        holder.setUpView(items.get(position), position, MyCollectAdapter.this);
        // A fresh listener is set on each bind, so a tap reports the position this row was last
        // bound with. The null check lets the list work with no listener set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public static class MyCollectHolder extends BaseViewHolder<MyCollectListBean.ListBean>{

        /**
         * These views are looked up once in the constructor, so each bind only sets text.
         */
        TextView nameView;
        TextView addressView;
        TextView timeView;

        public MyCollectHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.collect_name);
            addressView = itemView.findViewById(R.id.collect_address);
            timeView = itemView.findViewById(R.id.collect_time);
        }

        /**
         * The long literal 1000L makes the seconds-to-milliseconds product long arithmetic, e.g.
         * 1,500,000,000 becomes 1,500,000,000,000 for DateUtils.formatFriendly.
         */
        @Override
        public void setUpView(MyCollectListBean.ListBean model, int position, RecyclerView.Adapter adapter) {
            nameView.setText(model.getMarket_name());
            addressView.setText(model.getAddress());
            // create_time is in seconds
            timeView.setText(DateUtils.formatFriendly(model.getCreate_time() * 1000L));
        }
    }

}
