/*
 * Bridges the pull-to-refresh list's callbacks to MyActivityActivity. A pull calls refresh(false),
 * so its outcome only touches the list's refresh indicator, and both load-more and retry call
 * loadMore().
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class MyActivityRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {
    final MyActivityActivity activity;

    MyActivityRefreshListener(MyActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadMore();
    }

    @Override
    public void onRefresh() {
        this.activity.refresh(false);
    }

    @Override
    public void onRetry() {
        this.activity.loadMore();
    }
}
