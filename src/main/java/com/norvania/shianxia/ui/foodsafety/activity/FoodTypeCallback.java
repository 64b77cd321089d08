/*
 * Fills the category picker's list with the food categories returned by the server.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodTypeListBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 食品分类回调
 */
class FoodTypeCallback extends ResultCallback<FoodTypeListBean> {

  final FoodMoreClassifyActivity activity;

  FoodTypeCallback(FoodMoreClassifyActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Call call, Response r, FoodTypeListBean response) {
    // Replaces the adapter's whole list with the response data, so no earlier items remain.
    activity.classifyAdapter.setNewData(response.getData());
  }

  @Override public void onError(Call call, Exception e) {

  }
}
