/*
 * Handles the response to a first-page request for the qualified list. isLoadMore tells whether
 * the request was a full load or a pull-to-refresh.
 */
package com.norvania.shianxia.ui.exposure.fragment;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.FoodQualifiedListBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Initial / refresh load callback for the qualified tab.
 */
class QualifiedListCallback extends ResultCallback<FoodQualifiedListBean> {

    final HomeFragment1_Qualified fragment;
    final boolean isLoadMore;

    QualifiedListCallback(HomeFragment1_Qualified fragment, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(Call call, Response response, FoodQualifiedListBean msg) {

        // Every successful first-page response resets paging, so the next load-more asks for page
        // 2.
        fragment.pageIndex = 1;

        // Replaces the whole list, and clears it when no rows come back.
        fragment.adapter.setNewData(msg.getRows());

        if (msg.getRows().size() > 0) {

            // A refresh only ends the pull animation. A full load shows the content and turns
            // load-more back on, since an earlier empty page may have switched it off.
            if (isLoadMore) {
                fragment.recyclerView.refreshComplete();
            } else {
                fragment.loadingLayout.showContent();
                fragment.recyclerView.setNoMoreData(false);
            }
        } else {
            if (isLoadMore) {
                fragment.recyclerView.refreshComplete();
            } else {
                fragment.loadingLayout.showEmpty();
            }

        }

    }

    @Override
    public void onFailure(Call call, Exception e) {
        LoadingDialog.dismiss();
        // A failed refresh keeps the old rows and marks the pull as failed. A failed full load
        // shows the error view, and its retry button reloads page one.
        if (isLoadMore) {
            fragment.recyclerView.refreshFailed();
        } else {
            fragment.loadingLayout.showError();
        }
    }

}
