/*
 * Adapter for the add-meal food list: every position uses one layout and a HealthyAddMealHolder,
 * and a row tap reports its position to the base class's onItemClickListener.
 */
package com.norvania.shianxia.ui.healthy.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthyFoodList;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.healthy.holder.HealthyAddMealHolder;

public class HealthyAddMealAdapter extends BaseRecyclerViewAdapter<HealthyFoodList.ListBean> {


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_healthy_add_meal, parent, false);
        return new HealthyAddMealHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setUpView(items.get(position), position, this);
        // The listener is replaced on every bind, and onItemClickListener is read at tap time, so
        // it may be set or cleared after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
}
