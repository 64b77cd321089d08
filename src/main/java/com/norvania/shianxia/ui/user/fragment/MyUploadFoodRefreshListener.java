package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

/**
 * Routes pull gestures to the fragment. Load-more and retry share one path, and refresh calls
 * loadPage with false.
 */
class MyUploadFoodRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {
    final MyUploadFoodFragment fragment;

    MyUploadFoodRefreshListener(MyUploadFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPage(false);
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }

    @Override
    public void onRetry() {
        fragment.loadNextPage();
    }
}
