/*
 * Routes the news list's pull-to-refresh events to NewsListFragment: load-more and retry both
 * fetch the next page, while a pull refresh reloads page 1 with isFirst false.
 */
package com.norvania.shianxia.ui.news.fragment;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class LoadListener implements PullToRefreshRecyclerView.OnLoadListener {

    final NewsListFragment fragment;

    LoadListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }

    @Override
    public void onRefresh() {
        fragment.loadNews(false);
    }

    @Override
    public void onRetry() {
        fragment.loadNextPage();
    }
}
