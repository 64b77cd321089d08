/*
 * Builds RecyclerView rows for the list items of MyAttentionFoodListBean, drawn by
 * MyAttentionFoodHolder from item_my_attention_food. Taps are reported by position to the base
 * adapter's optional listener.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MyAttentionFoodHolder;

public class MyAttentionFoodAdapter extends BaseRecyclerViewAdapter<MyAttentionFoodListBean.ListBean> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_attention_food, parent, false);
        return new MyAttentionFoodHolder(view);
    }

    /**
     * Binds the item at this position and replaces the row's click listener. The listener is
     * null-checked, so taps before one is set are dropped.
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
