/*
 * Handles the response to a next-page request for the unqualified list.
 */
package com.norvania.shianxia.ui.exposure.fragment;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodQualifiedListBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Load-more callback for the unqualified tab.
 */
class UnqualifiedLoadMoreCallback extends ResultCallback<FoodQualifiedListBean> {

    final HomeFragment1_Unqualified fragment;

    UnqualifiedLoadMoreCallback(HomeFragment1_Unqualified fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call call, Response response, FoodQualifiedListBean msg) {
        // Rows are appended to the list. An empty page means the end, so load-more stays off until
        // a successful full load turns it back on.
        if (msg.getRows().size() > 0) {
            fragment.recyclerView.loadMoreComplete();
            fragment.adapter.setLoadMoreData(msg.getRows());
        } else {
            fragment.recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Undoes the increment made in loadNextPage so that a retry asks for the same page. For
        // example, failing on page 3 leaves pageIndex at 2.
        fragment.pageIndex--;
        fragment.recyclerView.loadMoreFailed();
    }

}
