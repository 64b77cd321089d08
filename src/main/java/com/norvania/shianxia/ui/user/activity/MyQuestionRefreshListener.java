/*
 * Routes pull-to-refresh list events to MyQuestionActivity. Load-more and retry both request the
 * next page, while refresh reloads the first page with the flag set to false.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class MyQuestionRefreshListener implements PullToRefreshRecyclerView.OnLoadListener {

    final MyQuestionActivity activity;

    MyQuestionRefreshListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage(false);
    }

    @Override
    public void onRetry() {
        activity.loadNextPage();
    }
}
