/*
 * Connects the list's pull gestures to the activity. Pulling down refreshes page 1 without the
 * full-screen loading state, and reaching the end or tapping retry loads the next page.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class QuestionListRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {

    final QuestionListActivity activity;

    QuestionListRefreshListener(QuestionListActivity qla) {
        activity = qla;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }

    @Override
    public void onRefresh() {
        activity.refreshData(false);
    }

    @Override
    public void onRetry() {
        // After a failed load-more, pageNum has already been stepped back, so this repeats the
        // same page.
        activity.loadMore();
    }
}
