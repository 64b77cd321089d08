/*
 * Forwards the pull-to-refresh list's callbacks to the question detail activity. Load-more and
 * retry both call loadMore, and a pull-down refresh calls refreshData with false.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class QuestionDetailPullListener implements PullToRefreshRecyclerView.OnLoadListener {
    final QuestionDetailActivity activity;

    QuestionDetailPullListener(QuestionDetailActivity activity) {
        this.activity = activity;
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
        activity.loadMore();
    }
}
