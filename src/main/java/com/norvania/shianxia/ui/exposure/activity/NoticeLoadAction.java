/*
 * Receives the loaded notice list. A non-empty list is stored through the presenter, and its first
 * notice is shown in the push banner, whose button gets a NoticeClickListener; an empty list hides
 * the banner.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.view.View;

import com.norvania.shianxia.model.domain.NoticeListBean;

import rx.functions.Action1;

class NoticeLoadAction implements Action1<NoticeListBean> {

    final ExposureActivity activity;

    NoticeLoadAction(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(NoticeListBean noticeListBean) {
        if (!noticeListBean.getList().isEmpty()) {
            activity.presenter.saveNotices(noticeListBean.getList());
            activity.pushLayout.setVisibility(View.VISIBLE);
            // Only the first notice is displayed, although the whole list is saved.
            NoticeListBean.ListBean notice = (NoticeListBean.ListBean) noticeListBean.getList().get(0);
            activity.pushContent.setText(notice.getDesc());
            activity.pushCheck.setOnClickListener(new NoticeClickListener(this, notice));
        } else {
            activity.pushLayout.setVisibility(View.GONE);
        }
    }

}
