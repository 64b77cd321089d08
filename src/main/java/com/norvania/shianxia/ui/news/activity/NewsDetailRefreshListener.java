/*
 * Routes load events of the detail list to NewsDetailActivity. Load-more and retry both fetch the
 * next comment page, and pull-to-refresh does nothing.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class NewsDetailRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {
    final NewsDetailActivity activity;

    NewsDetailRefreshListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRetry() {
        activity.loadNextPage();
    }
}
