/*
 * Shows activity entries in a RecyclerView, building one HomeVHActivity per row from a fixed
 * layout and letting that holder fill itself from the inherited data list. A tap on a row passes
 * the row's index to the inherited click listener, if one is set.
 */
package com.norvania.shianxia.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ActivityListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.main.holder.HomeVHActivity;

public class ActivityListAdapter extends BaseRecyclerViewAdapter<ActivityListBean.ActivityBean> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HomeVHActivity(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_activity_view_holder, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        baseViewHolder.setUpView(mData.get(position), position, this);
        // The listener keeps the position from bind time, so after inserts or removals without a
        // rebind a tap reports the older index.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick( position);
            }
        });
    }
}
