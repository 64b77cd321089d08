/*
 * Success handler for reloading the activity list from the start. The refresh flag picks one of
 * two paths: a full reload behind the loading layout, or a pull-to-refresh.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.shianxia.model.domain.ActivityListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class ActivityListRefreshedAction implements Action1<ActivityListBean> {
    final ActivityListActivity activity;
    final boolean refresh;

    ActivityListRefreshedAction(ActivityListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void call(ActivityListBean activityListBean) {
        // setData replaces the whole list, unlike the addData used for later pages, so a reload
        // drops pages appended earlier.
        activity.adapter.setData(activityListBean.getList());
        activity.currentPage = NumberUtil.parseInt(activityListBean.getPage());
        activity.totalPage = NumberUtil.parseInt(activityListBean.getTotalpage());
        activity.cursor = activityListBean.getCursor();
        if (refresh) {
            // The adapter is attached only when it is missing, so a full reload that runs before
            // any adapter was set still shows the rows.
            if (activity.recyclerView.getAdapter() == null) {
                activity.recyclerView.setAdapter(activity.adapter);
            }
            activity.loadingLayout.showContent();
        } else {
            activity.recyclerView.refreshComplete();
        }
    }
}
