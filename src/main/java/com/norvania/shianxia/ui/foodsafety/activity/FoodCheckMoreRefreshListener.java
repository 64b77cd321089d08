/*
 * Connects the pull-to-refresh list to the inspection list screen. Pulling down reloads through
 * loadList(false), while both load-more and retry after a failed load-more call requestNextPage in
 * the same way.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

/**
 * 列表下拉刷新与加载更多回调
 */
class FoodCheckMoreRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {

    final FoodCheckInspectionMoreActivity activity;

    FoodCheckMoreRefreshListener(FoodCheckInspectionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.requestNextPage();
    }

    @Override
    public void onRefresh() {
        activity.loadList(false);
    }

    @Override
    public void onRetry() {
        activity.requestNextPage();
    }
}
