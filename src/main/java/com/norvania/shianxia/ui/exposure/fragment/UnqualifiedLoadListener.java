/*
 * Routes the list's refresh, load-more and retry events to the fragment's loaders, always using
 * the filters the fragment last stored.
 */
package com.norvania.shianxia.ui.exposure.fragment;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

/**
 * Pull-to-refresh and load-more listener for the unqualified tab.
 */
class UnqualifiedLoadListener implements PullToRefreshRecyclerView.OnLoadListener {

    final HomeFragment1_Unqualified fragment;

    UnqualifiedLoadListener(HomeFragment1_Unqualified fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage(fragment.typeName, fragment.city);
    }

    @Override
    public void onRefresh() {
        // Passing true marks this as a refresh, so the current rows stay visible.
        fragment.loadData(fragment.typeName, fragment.city, true);
    }

    @Override
    public void onRetry() {
        // The failed attempt already moved pageIndex back, so this asks for the same page again.
        fragment.loadNextPage(fragment.typeName, fragment.city);
    }

}
