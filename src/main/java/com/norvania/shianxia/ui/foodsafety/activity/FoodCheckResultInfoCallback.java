/*
 * Adds food info to the result already shown on the check result screen. Success marks resultBean
 * as having food info and stores the first data record as its ext bean; failure only clears that
 * flag. Both paths refresh the adapter so the item redraws with the new state.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.util.LogUtils;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodCheckFoodInfoBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 检测结果商品信息补充接口回调
 */
class FoodCheckResultInfoCallback extends ResultCallback<FoodCheckFoodInfoBean> {

    final FoodCheckResultActivity activity;

    FoodCheckResultInfoCallback(FoodCheckResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, FoodCheckFoodInfoBean bean) {
        LogUtils.verbose("get food info success...");
        activity.resultBean.setHasFoodInfo(true);
        activity.resultBean.setExtBean(bean.getData().get(0));
        activity.adapter.refresh();
    }

    @Override
    public void onFailure(Call call, Exception e) {
        LogUtils.verbose("get food info failure...");
        activity.resultBean.setHasFoodInfo(false);
        activity.adapter.refresh();
    }
}
