/*
 * Merges freshly fetched notices with the stored ones and shows them. New notices are saved
 * through the presenter, and the header's right text is enabled only when something is shown.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.JsonUtils;
import app.util.LogUtils;

import com.norvania.shianxia.model.domain.NoticeListBean;

import java.util.ArrayList;
import java.util.List;

class NoticeListLoadAction implements rx.functions.Action1<NoticeListBean> {
    final MessageCenterRefreshListener parent;
    final List list;

    NoticeListLoadAction(MessageCenterRefreshListener parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void call(NoticeListBean noticeListBean) {
        if (!noticeListBean.getList().isEmpty()) {
            // Only the fetched notices are saved; the stored list passed in is not saved again.
            parent.activity.presenter.saveNotices(noticeListBean.getList());
        }
        List messages = new ArrayList();
        messages.addAll(noticeListBean.getList());
        if (null != list && !list.isEmpty()) {
            // Fetched notices come first. For example, 3 fetched and 5 stored give 8 rows, with
            // the 3 new ones at the top.
            messages.addAll(list);
        }
        if (!messages.isEmpty()) {
            LogUtils.log("list: " + JsonUtils.toJson(messages));
            parent.activity.header.setRightTextEnable(true);
            parent.activity.loadingLayout.showContent();
            parent.activity.adapter.setData(messages);
        } else {
            parent.activity.header.setRightTextEnable(false);
            parent.activity.loadingLayout.showEmpty();
        }
    }
}
