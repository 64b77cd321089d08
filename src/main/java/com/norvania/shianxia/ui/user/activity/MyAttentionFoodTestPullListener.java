/*
 * Forwards the pull list's load events to the activity: load-more and retry both request the next
 * page, while refresh reloads the first page with first set to false.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class MyAttentionFoodTestPullListener implements PullToRefreshRecyclerView.OnLoadListener {
    final MyAttentionFoodTestListActivity activity;

    MyAttentionFoodTestPullListener(MyAttentionFoodTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }

    @Override
    public void onRefresh() {
        //直接重新加载第一页
        activity.loadFirstPage(false);
    }

    @Override
    public void onRetry() {
        activity.loadNextPage();
    }
}
