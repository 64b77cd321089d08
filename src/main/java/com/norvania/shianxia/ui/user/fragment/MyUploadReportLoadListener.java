/*
 * Passes list events to MyUploadReportFragment. Pull-down refresh reloads page 1 with isRetry
 * false.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class MyUploadReportLoadListener implements PullToRefreshRecyclerView.OnLoadListener {

    final MyUploadReportFragment fragment;

    MyUploadReportLoadListener( MyUploadReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }

    @Override
    public void onRefresh() {
        fragment.loadPage(false);
    }

    @Override
    public void onRetry() {
        fragment.loadNextPage();
    }
}
