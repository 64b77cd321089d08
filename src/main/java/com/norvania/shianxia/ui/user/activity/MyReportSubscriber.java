/*
 * A non-empty item list shows the content and passes the items to the adapter; an empty list shows
 * the empty state instead.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.MyReportListBean;

import rx.functions.Action1;

class MyReportSubscriber implements Action1<MyReportListBean> {
    final MyReportActivity activity;

    MyReportSubscriber(MyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MyReportListBean myReportListBean) {
        if (!myReportListBean.getItem_list().isEmpty()) {
            activity.loadingLayout.showContent();

            activity.adapter.setData(myReportListBean.getItem_list());
        } else {
            activity.loadingLayout.showEmpty();
        }
    }
}
