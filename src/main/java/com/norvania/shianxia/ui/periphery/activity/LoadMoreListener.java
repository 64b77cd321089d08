/*
 * Routes the recycler view's load-more and retry events to SuperMarketDetailActivity.loadMore,
 * which advances page before each request.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class LoadMoreListener implements PullToRefreshRecyclerView.OnLoadListener {

  final SuperMarketDetailActivity activity;

  LoadMoreListener(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    activity.loadMore();
  }

  /**
   * Pull-to-refresh is disabled in initView, so this is left empty.
   */
  @Override
  public void onRefresh() {

  }

  @Override
  public void onRetry() {
    activity.loadMore();
  }
}
