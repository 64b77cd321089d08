/*
 * Routes the activity list's pull-to-refresh events back to its activity. Load-more and retry both
 * request the next page, while a pull calls refresh with false.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class ActivityListRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {
    final ActivityListActivity activity;

    ActivityListRefreshListener(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }

    @Override
    public void onRefresh() {
        activity.refresh(false);
    }

    @Override
    public void onRetry() {
        activity.loadNextPage();
    }
}
