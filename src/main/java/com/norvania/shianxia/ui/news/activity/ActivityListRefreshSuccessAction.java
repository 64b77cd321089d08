/*
 * Success handler for a further page of the activity list. It appends the items to the adapter
 * instead of replacing them, updates the paging fields and ends the load-more indicator.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.shianxia.model.domain.ActivityListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class ActivityListRefreshSuccessAction implements Action1<ActivityListBean> {
    final ActivityListActivity activity;

    ActivityListRefreshSuccessAction(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ActivityListBean listBean) {
        activity.adapter.addData(listBean.getList());
        // currentPage is taken from the response, overwriting whatever value the activity held.
        activity.currentPage = NumberUtil.parseInt(listBean.getPage());
        activity.totalPage = NumberUtil.parseInt(listBean.getTotalpage());
        activity.cursor = listBean.getCursor();
        activity.recyclerView.loadMoreComplete();
    }
}
