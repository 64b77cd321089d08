/*
 * Routes the pull-to-refresh list's callbacks to the business wish fragment. Load-more and retry
 * both call loadNextPage, and a pull refresh calls loadPage(false).
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class WishBusinessRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {
    final MyWishBusinessFragment fragment;

    WishBusinessRefreshListener(MyWishBusinessFragment fragment) {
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

    @Override
    public void onRetry() {
        // Retrying after a failed load-more takes the same path as onLoadMore.
        this.fragment.loadNextPage();
    }
}
