package com.norvania.calib.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

/**
 * Pull-to-refresh passes true to loadList. Load-more and its retry share the same loadMore call.
 */
class CAListRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {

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
        CAListActivity.access$2600(activity, true);
    }

    @Override
    public void onRetry() {
        activity.loadMore();
    }
}
