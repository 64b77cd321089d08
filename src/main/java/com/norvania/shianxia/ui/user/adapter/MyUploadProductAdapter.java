/*
 * Shows the user's uploaded products in a RecyclerView with a single row layout, and leaves all
 * field binding to MyUploadProductHolder.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MyUploadProductHolder;

public class MyUploadProductAdapter extends BaseRecyclerViewAdapter<MyUploadProductListBean.ListBean> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_upload_product, parent, false);
        return new MyUploadProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder receives the item, its position and this adapter. No click listener is
        // attached to rows in this adapter.
        holder.setUpView(items.get(position), position, this);
    }
}
