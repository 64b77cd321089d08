/*
 * Load listener for the search result list: load-more and retry both ask NewsSearchActivity for
 * its next page, while pull-to-refresh does nothing.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class NewsSearchRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {
    final NewsSearchActivity activity;

    NewsSearchRefreshListener(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadNextPage();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRetry() {
        this.activity.loadNextPage();
    }
}
