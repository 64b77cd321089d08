/*
 * Adapter for the qualified-food list. Each row is a FoodQualifiedListBean.RowsBean drawn by
 * HomeVHFoodSafetyQualified from item_home_food_safety_qualifity, and a tap on a row is forwarded
 * to the listener inherited from BaseRecyclerViewAdapter.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodQualifiedListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.foodsafety.holder.HomeVHFoodSafetyQualified;

/**
 * 用途：食安侠 RecyclerView的适配器
 */

public class HomeFoodSafetyRvAdapter extends BaseRecyclerViewAdapter<FoodQualifiedListBean.RowsBean> {

    @Override
    public @NonNull
    BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the RecyclerView's layout params
        // without attaching it twice.
        return new HomeVHFoodSafetyQualified(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_home_food_safety_qualifity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // The holder receives the row, its position and this adapter, so the binding logic lives
        // in the holder.
        holder.setUpView(getData().get(position), position, this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position reported is the one captured at bind time, and the tap does
                    // nothing if no listener has been set.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
}
