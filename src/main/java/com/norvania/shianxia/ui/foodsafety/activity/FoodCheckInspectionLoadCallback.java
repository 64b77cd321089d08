/*
 * Handles the first-page request for the inspection list, and isLoading decides whether this is
 * the initial load or a pull-to-refresh. On success it replaces the adapter data and resets
 * pageIndex to 1.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodCheckInspectionListBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 加载或刷新第一页数据
 */
class FoodCheckInspectionLoadCallback extends ResultCallback<FoodCheckInspectionListBean> {

    final FoodCheckInspectionMoreActivity activity;
    /**
     * True for the initial load, which drives loadingLayout; false for a pull-to-refresh, which
     * completes or fails on recyclerView.
     */
    final boolean isLoading;

    FoodCheckInspectionLoadCallback(FoodCheckInspectionMoreActivity activity, boolean isLoading) {
        this.activity = activity;
        this.isLoading = isLoading;
    }

    @Override
    public void onSuccess(Call call, Response response, FoodCheckInspectionListBean bean) {
        // A null or empty row list shows the empty state on a load. On a refresh it ends the
        // refresh and leaves the adapter's existing rows in place.
        if (bean.getRows() == null || bean.getRows().isEmpty()) {
            if (isLoading) {
                activity.loadingLayout.showEmpty();
            } else {
                activity.recyclerView.refreshComplete();
            }
        } else {
            if (isLoading) {
                activity.loadingLayout.showContent();
            } else {
                activity.recyclerView.refreshComplete();
            }
            activity.adapter.setNewData(bean.getRows());
            activity.pageIndex = 1;
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Failure shows the error layout on the loading path and ends a pull-to-refresh otherwise.
        if (isLoading) {
            activity.loadingLayout.showError();
        } else {
            activity.recyclerView.refreshFailed();
        }
    }
}
