/*
 * Turns each MyActivityBean.ListBean in the inherited dataList into a row inflated from
 * item_my_activity and filled by ActivityHolder. A tap on a row is passed on through
 * ActivityClickListener.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.ActivityHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyActivityBean;

public class ActivityAdapter extends BaseRecyclerAdapter<MyActivityBean.ListBean>{
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row itself; passing parent still gives
        // the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_activity, parent, false);
        return new ActivityHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bindData(dataList.get(position), position, this);
        // A new listener with this position is set on every bind, so a reused row never reports
        // the index of an item it showed earlier.
        holder.itemView.setOnClickListener(new ActivityClickListener(this, position));
    }

}
