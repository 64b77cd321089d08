/*
 * Routes the pull-to-refresh list's callbacks to the followed-food fragment. Load-more and retry
 * both call loadNextPage, and a pull refresh calls loadPage(false).
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class AttentionFoodRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {
    final AttentionFoodFragment fragment;

    AttentionFoodRefreshListener(AttentionFoodFragment fragment) {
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
        // Retrying after a failed load-more reuses the onLoadMore path.
        this.fragment.loadNextPage();
    }
}
