/*
 * On success, appends the returned rows of all inspection projects to the detail screen's adapter.
 * On failure it only logs the exception message, so the list keeps whatever it already held.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.util.LogUtils;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodCheckAllProjectBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全部检测项目列表请求回调
 */
class FoodCheckProjectCallback extends ResultCallback<FoodCheckAllProjectBean> {

    final FoodCheckInspectionDetailActivity activity;

    FoodCheckProjectCallback(FoodCheckInspectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, FoodCheckAllProjectBean bean) {
        activity.adapter.appendItems(bean.getRows());
    }

    @Override
    public void onFailure(Call call, Exception e) {
        LogUtils.error(e.getMessage());
    }
}
