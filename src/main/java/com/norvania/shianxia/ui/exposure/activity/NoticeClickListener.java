/*
 * When the push banner's button is tapped, opens the message centre and hides the banner. It then
 * marks the shown notice read, both on the notice object and through the activity's presenter.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.NoticeListBean;
import com.norvania.shianxia.ui.user.activity.MessageCenterActivity;

class NoticeClickListener implements View.OnClickListener {

    final NoticeLoadAction loadAction;
    final NoticeListBean.ListBean notice;

    NoticeClickListener(NoticeLoadAction loadAction, NoticeListBean.ListBean notice) {
        this.loadAction = loadAction;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loadAction.activity, MessageCenterActivity.class);
        loadAction.activity.startActivity(intent);
        loadAction.activity.pushLayout.setVisibility(View.GONE);

        //标记已读
        notice.setHaveRead(1);
        // haveRead is already set to 1 on the object by the time markRead receives it.
        loadAction.activity.presenter.markRead(notice);
    }

}
