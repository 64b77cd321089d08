package com.norvania.calib.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

/**
 * Pull-to-refresh passes true to loadData. Load-more and its retry share the same loadMore call.
 */
class CAListRefreshListener implements PullToRefreshRecyclerView.OnRefreshListener {

    final CAListActivity activity;

    CAListRefreshListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }

    @Override
    public void onRefresh() {
        activity.loadData(true);
    }

    @Override
    public void onLoadMoreRetry() {
        activity.loadMore();
    }
}
