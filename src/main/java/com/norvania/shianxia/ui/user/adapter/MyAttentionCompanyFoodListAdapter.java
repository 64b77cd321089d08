/*
 * Builds RecyclerView rows for the rows of MyAttentionCompanyFoodListBean. It inflates
 * item_my_attention_food_test, the same layout MyAttentionFoodTestListAdapter uses, but binds
 * through MyAttentionCompanyFoodListHolder. Row taps go to the base adapter's listener.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionCompanyFoodListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MyAttentionCompanyFoodListHolder;

public class MyAttentionCompanyFoodListAdapter extends BaseRecyclerViewAdapter<MyAttentionCompanyFoodListBean.RowsBean> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_attention_food_test, parent, false);
        return new MyAttentionCompanyFoodListHolder(view);
    }

    /**
     * The holder receives the item, its position and this adapter. The click listener, set again
     * on each bind, forwards the position only when a listener exists.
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
