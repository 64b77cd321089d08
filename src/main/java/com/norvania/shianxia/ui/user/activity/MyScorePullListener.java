/*
 * Routes the score list's pull events to the activity. A pull-down reloads through
 * loadFirstPage(false), while load-more and retry both call loadNextPage.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class MyScorePullListener implements PullToRefreshRecyclerView.OnLoadListener {

  final MyScoreActivity activity;

  MyScorePullListener(MyScoreActivity activity) {
    this.activity = activity;
  }

  @Override public void onLoadMore() {
    activity.loadNextPage();
  }

  @Override public void onRefresh() {
    activity.loadFirstPage(false);
  }

  @Override public void onRetry() {
    activity.loadNextPage();
  }
}
