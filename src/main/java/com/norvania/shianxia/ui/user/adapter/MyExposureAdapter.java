/*
 * Builds RecyclerView rows for the item list of MyReportListBean, drawn by MyReportHolder from
 * item_my_report. Unlike the other adapters here, it installs no row click listener.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyReportListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MyReportHolder;

public class MyExposureAdapter extends BaseRecyclerViewAdapter<MyReportListBean.ItemListBean> {


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_report, parent, false);
        return new MyReportHolder(view);
    }

    /**
     * Only fills the row; any interaction has to come from the holder itself.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setUpView(items.get(position), position, this);
    }
}
