/*
 * Handles a load-more page for the inspection list by appending rows to the adapter and completing
 * the footer. Both the empty and the failed outcome decrement the activity's pageIndex by one,
 * while success leaves it unchanged.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodCheckInspectionListBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 加载更多回调
 */
class FoodCheckInspectionMoreCallback extends ResultCallback<FoodCheckInspectionListBean> {

    final FoodCheckInspectionMoreActivity activity;

    FoodCheckInspectionMoreCallback(FoodCheckInspectionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, FoodCheckInspectionListBean bean) {
        // No rows marks the end of the list, so the footer is switched to its no-more-data state.
        if (bean.getRows() == null || bean.getRows().isEmpty()) {
            activity.pageIndex--;
            activity.recyclerView.setNoMoreData(true);
        } else {
            activity.adapter.setLoadMoreData(bean.getRows());
            activity.recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.pageIndex--;
        activity.recyclerView.loadMoreFailed();
    }
}
