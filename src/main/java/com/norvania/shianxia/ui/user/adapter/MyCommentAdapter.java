/*
 * Builds RecyclerView rows for the list items of MyCommentBean. It uses item_my_answer_type_1 with
 * the MyCommentType1 holder for every row, whatever the view type. Row taps are forwarded by
 * position to the base adapter's listener.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyCommentBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MyCommentType1;

public class MyCommentAdapter extends BaseRecyclerViewAdapter<MyCommentBean.ListBean> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_answer_type_1, parent, false);
        return new MyCommentType1(view);
    }

    /**
     * Binds the item and installs a fresh click listener on each bind. The listener forwards the
     * position only when one has been set.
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
