/*
 * Passes the list's load events to MyUploadProductFragment. Pull-down reloads page 1 with isRetry
 * false.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

class MyUploadProductLoadListener implements PullToRefreshRecyclerView.OnLoadListener {

    final MyUploadProductFragment fragment;

    MyUploadProductLoadListener( MyUploadProductFragment fragment) {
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
