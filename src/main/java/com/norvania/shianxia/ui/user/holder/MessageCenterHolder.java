/*
 * Binds one notice into a message-center row. The read flag sets whether the unread marker shows
 * and which text color the content uses, and the description and creation time are shown as given.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NoticeListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MessageCenterHolder extends BaseViewHolder<NoticeListBean.ListBean> {
    private ImageView ivTag;
    private TextView tvContent;
    private TextView tvTime;

    public MessageCenterHolder(View itemView) {
        super(itemView);
        ivTag = findView(R.id.message_tag);
        tvContent = findView(R.id.message_content);
        tvTime = findView(R.id.message_time);
    }

    @Override
    public void setUpView(NoticeListBean.ListBean listBean, int position, RecyclerView.Adapter adapter) {
        // Only a flag value of exactly 1 counts as read; 0 or any other value is treated as
        // unread.
        boolean isRead = listBean.isHaveRead() == 1;
        // INVISIBLE keeps the marker's layout space reserved on read rows, while VISIBLE restores
        // it after a recycled row was bound as read.
        ivTag.setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);
        tvContent.setTextColor(getContext().getResources().getColor(isRead ? R.color.color_999 : R.color.color_333));
        tvContent.setText(listBean.getDesc());
        tvTime.setText(listBean.getCreated_at());
    }
}
