/*
 * Success handler for the first activity-list load. It installs the returned items in the adapter,
 * records the paging state on the activity and reveals the content.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.shianxia.model.domain.ActivityListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class ActivityListLoadedAction implements Action1<ActivityListBean> {
    final ActivityListActivity activity;

    ActivityListLoadedAction(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ActivityListBean activityListBean) {
        activity.adapter.setData(activityListBean.getList());
        activity.recyclerView.setAdapter(activity.adapter);

        // Page and total page arrive as strings and are parsed to ints, while the cursor is stored
        // as given.
        activity.currentPage = NumberUtil.parseInt(activityListBean.getPage());
        activity.totalPage = NumberUtil.parseInt(activityListBean.getTotalpage());
        activity.cursor = activityListBean.getCursor();

        activity.loadingLayout.showContent();
    }
}
