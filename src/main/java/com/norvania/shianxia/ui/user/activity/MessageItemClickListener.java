/*
 * On a tap, passes the tapped notice to PushHelper for dispatch, then sets its read flag to 1 and
 * redraws the list. It then asks the presenter to mark the item read. Each step looks up the same
 * position in the adapter's data list.
 */
package com.norvania.shianxia.ui.user.activity;

import app.push.PushHelper;
import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.NoticeListBean;

class MessageItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final MessageCenterActivity activity;

    MessageItemClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        PushHelper.dispatchMessage(activity, (NoticeListBean.ListBean) activity.adapter.getDataList().get(position));

        ((NoticeListBean.ListBean) activity.adapter.getDataList().get(position)).setHaveRead(1);
        // Redrawing right after the local flag change shows the item as read without waiting for
        // the markRead call.
        activity.adapter.notifyDataSetChanged();

        activity.presenter.markRead((NoticeListBean.ListBean) activity.adapter.getDataList().get(position));
    }
}
