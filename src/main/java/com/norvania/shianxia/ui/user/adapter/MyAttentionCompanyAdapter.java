/*
 * Builds RecyclerView rows for the list items of MyAttentionCompanyListBean, using
 * MyAttentionCompanyHolder over item_my_attention_company. Items and the click listener come from
 * the base adapter.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MyAttentionCompanyHolder;

public class MyAttentionCompanyAdapter extends BaseRecyclerViewAdapter<MyAttentionCompanyListBean.ListBean> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_attention_company, parent, false);
        return new MyAttentionCompanyHolder(view);
    }

    /**
     * Each bind sets up the row and installs a listener that forwards the bound position. A
     * missing listener makes taps do nothing.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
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
