/*
 * Handles paging of the address search list. Load-more and retry both read the current keyword and
 * request the next page with it, while pull-to-refresh does nothing.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

/**
 * 地址搜索，加载更多
 */
class PoiSearchRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {

    final PoiSearchActivity activity;

    PoiSearchRefreshListener(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        String key = activity.keywordInput.getText().toString();
        activity.searchNextPage(key);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {
        String key = activity.keywordInput.getText().toString();
        activity.searchNextPage(key);
    }

}
