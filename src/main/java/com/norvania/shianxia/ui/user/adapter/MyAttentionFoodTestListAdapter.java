/*
 * Builds RecyclerView rows for the rows of MyAttentionFoodTestListBean. It inflates
 * item_my_attention_food_test and binds with MyAttentionFoodListHolder, and it has one view type.
 * Items and the item click listener come from the base adapter.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionFoodTestListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MyAttentionFoodListHolder;

public class MyAttentionFoodTestListAdapter extends BaseRecyclerViewAdapter<MyAttentionFoodTestListBean.RowsBean> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_attention_food_test, parent, false);
        return new MyAttentionFoodListHolder(view);
    }

    /**
     * The row is filled from items at this position. A tap reports that bound position to the
     * listener, if one is set.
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
