/*
 * Routes the pull-to-refresh list's events to the activity. A pull-down reloads through
 * refresh(false), while load-more and retry both fetch the next page through loadMore.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class MyAnswerPullListener implements PullToRefreshRecyclerView.OnLoadListener {

  final MyAnswerActivity activity;

  MyAnswerPullListener(MyAnswerActivity activity) {
    this.activity = activity;
  }

  @Override public void onLoadMore() {
    activity.loadMore();
  }

  @Override public void onRefresh() {
    activity.refresh(false);
  }

  @Override public void onRetry() {
    activity.loadMore();
  }
}
