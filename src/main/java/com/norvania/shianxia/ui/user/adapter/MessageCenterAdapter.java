/*
 * Builds RecyclerView rows for the list items of NoticeListBean, each row drawn by
 * MessageCenterHolder from item_message_center. Taps are passed on as positions to the listener
 * kept by the base adapter.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NoticeListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MessageCenterHolder;

public class MessageCenterAdapter extends BaseRecyclerViewAdapter<NoticeListBean.ListBean> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        return new MessageCenterHolder(view);
    }

    /**
     * Rebinding replaces the click listener, so each tap reports the position from the most recent
     * bind. Taps are ignored until a listener is set.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.setUpView(items.get(position), position, this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
}
