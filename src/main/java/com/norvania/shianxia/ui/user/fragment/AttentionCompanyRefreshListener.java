/*
 * Routes the pull-to-refresh list's callbacks to the followed-company fragment. Load-more and
 * retry both call loadNextPage, while a pull refresh reloads through loadPage(false).
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class AttentionCompanyRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {
    final AttentionCompanyFragment fragment;

    AttentionCompanyRefreshListener(AttentionCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadNextPage();
    }

    @Override
    public void onRefresh() {
        this.fragment.loadPage(false);
    }

    /**
     * Retrying after a failed load-more takes the same path as onLoadMore.
     */
    @Override
    public void onRetry() {
        this.fragment.loadNextPage();
    }
}
