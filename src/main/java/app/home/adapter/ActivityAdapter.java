/*
 * Binds activity entries into a RecyclerView. Each row is inflated from the home activity layout
 * and filled by ActivityViewHolder. Each row also gets a click listener that reports its position
 * to the adapter's item click callback.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ActivityListBean;
import app.news.comment.ActivityViewHolder;

/**
 * desc: 活动的适配器
 */
public class ActivityAdapter extends BaseRecyclerAdapter<ActivityListBean.ActivityBean> {
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.bindData(dataList.get(position), position, this);
        // A new listener is created on every bind and keeps the position from that bind, so a
        // click reports the index the row had when it was last bound.
        holder.itemView.setOnClickListener(new ActivityClickListener(this, position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the RecyclerView itself adds the returned view to the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_activity_view_holder, parent, false);

        return new ActivityViewHolder(itemView);
    }

}
