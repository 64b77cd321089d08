/*
 * Handles the response of the barcode food lookup started from the scan screen. A non-null result
 * opens the result screen with the whole response attached. A null result, or any request error,
 * shows a toast and opens the storage screen instead, so the user can add the food. On every path
 * the loading dialog is dismissed and the scan activity is finished, so pressing back does not
 * return to it.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;

import okhttp3.Call;
import okhttp3.Response;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 扫码回调
 */
class CheckFoodCallback extends ResultCallback<FoodCheckResultBean> {

  final CheckFoodActivity activity;

  CheckFoodCallback(CheckFoodActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Call call, Response r, FoodCheckResultBean response) {
    LoadingDialog.dismiss();
    Intent intent = new Intent();
    if (response.getResult() != null) {
      intent.setClass(activity, FoodCheckResultActivity.class);
      // Sent under "result_bean"; the result screen reads the whole bean from it, so it must stay
      // serializable.
      intent.putExtra("result_bean", response);
    } else {
      intent.setClass(activity, FoodCheckStorageActivity.class);
      ToastUtil.showToast("找不到该食品，请帮助添加该食品入库");
    }

    // The activity is started before finish() so the new screen replaces the scan screen.
    activity.startActivity(intent);
    activity.finish();
  }

  @Override public void onError(Call call, Exception e) {
    LoadingDialog.dismiss();

    ToastUtil.showToast("找不到该食品，请帮助添加该食品入库");
    Intent intent = new Intent(activity, FoodCheckStorageActivity.class);

    activity.startActivity(intent);
    activity.finish();
  }
}
