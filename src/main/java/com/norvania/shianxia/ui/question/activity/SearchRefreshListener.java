/*
 * Links the search list's gestures to QuestionSearchActivity. Reaching the end and tapping retry
 * both call loadMore, while pull-to-refresh does nothing because results come only from a
 * submitted keyword.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class SearchRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {

    final QuestionSearchActivity searchActivity;

    SearchRefreshListener(QuestionSearchActivity qsa) {
        searchActivity = qsa;
    }

    @Override
    public void onLoadMore() {
        searchActivity.loadMore();
    }

    @Override
    public void onRefresh() {
        //search no refreshing
    }

    @Override
    public void onRetry() {
        searchActivity.loadMore();
    }
}
