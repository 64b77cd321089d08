/*
 * Binds NoticeListBean.ListBean notices to item_message_center rows through NoticeHolder. Each
 * bind attaches a NoticeClickListener that reports the row's position to the adapter's item click
 * listener.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.NoticeHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NoticeListBean;

/**
 * description: 消息通知Adapter
 */
public class NoticeAdapter extends BaseRecyclerAdapter<NoticeListBean.ListBean>{
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bindData(dataList.get(position), position, this);
        // Set again on every bind so that the position a reused row reports is never out of date.
        holder.itemView.setOnClickListener(new NoticeClickListener(this, position));
    }

}
