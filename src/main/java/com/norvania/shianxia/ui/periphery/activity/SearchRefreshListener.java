/*
 * Routes list events for PeripherySearchActivity: load-more and retry both fetch the next POI page
 * through searchPois, while a pull refresh restarts the supermarket search with
 * searchSupermarkets(true).
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class SearchRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {

    final PeripherySearchActivity activity;

    SearchRefreshListener(PeripherySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.searchPois();
    }

    @Override
    public void onRefresh() {
        activity.searchSupermarkets(true);
    }

    @Override
    public void onRetry() {
        activity.searchPois();
    }
}
