/*
 * Shows place search results in a RecyclerView. onCreateViewHolder inflates each row into a
 * PoiHolder, and onBindViewHolder fills it from dataList and wires a click that reports the row's
 * position to onItemClickListener. The holder puts a result's title and snippet into its two text
 * views.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;

/**
 * 地址搜索结果列表：名称和地址，点击交给 onItemClickListener
 */
public class PoiSearchAdapter extends BaseRecyclerAdapter<PoiItem> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_search, parent, false);
        return new PoiHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.bindData(dataList.get(position), position, this);
        // A new listener is set on every bind, replacing the one left from the row's previous use,
        // and it reports the position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public static class PoiHolder extends BaseViewHolder<PoiItem> {
        private TextView tvTitle, tvAddress;

        PoiHolder(View itemView) {
            super(itemView);
            tvTitle = findView(R.id.poi_item_title);
            tvAddress = findView(R.id.poi_item_address);
        }

        @Override
        public void bindData(PoiItem item, int position, RecyclerView.Adapter adapter) {
            tvTitle.setText(item.getTitle());
            tvAddress.setText(item.getSnippet());
        }
    }
}
