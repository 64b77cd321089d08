/*
 * Bridges the pull-to-refresh list to HomeFragment_2. A pull down reloads with refresh true, so
 * CollectRefreshCallback closes the pull indicator. A scroll to the end and a retry both request
 * the next page.
 */
package com.norvania.shianxia.ui.main.fragment;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

/**
 * <p> 上拉下拉回调 </p>
 */

class PullRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {

    final HomeFragment_2 fragment;

    PullRefreshListener(HomeFragment_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }

    @Override
    public void onRefresh() {
        fragment.refresh(true);
    }

    @Override
    public void onRetry() {
        fragment.loadMore();
    }

}
