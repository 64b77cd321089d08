/*
 * Shows recommendation entries in a RecyclerView with one row layout, and leaves all field binding
 * to MyRecommendHolder, which reads from the inherited items list.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyRecommendListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MyRecommendHolder;

public class MyRecommendAdapter extends BaseRecyclerViewAdapter<MyRecommendListBean.ItemListBean> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_recommend, parent, false);
        return new MyRecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder receives the item, its position and this adapter. No click handling is
        // attached here, unlike the question and uploaded-food lists.
        holder.setUpView(items.get(position), position, this);
    }
}
