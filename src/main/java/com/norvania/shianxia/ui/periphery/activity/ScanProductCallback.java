/*
 * Handles the product lookup response for ScanProductActivity. A bean with a non-null result goes
 * back to the caller under the "result" extra with RESULT_OK, and the scanner closes. A null
 * result or a failure keeps the scanner open and shows a not-found toast.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.app.Activity;
import android.content.Intent;

import app.util.ToastUtil;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;

import okhttp3.Call;
import okhttp3.Response;

class ScanProductCallback extends ResultCallback<FoodCheckResultBean> {

  final ScanProductActivity activity;

  ScanProductCallback(ScanProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Call call, Response response, FoodCheckResultBean foodCheckResultBean) {
    // The dialog is dismissed first, so it closes whichever branch follows.
    LoadingDialog.dismiss();
    if(null != foodCheckResultBean.getResult()){
      Intent intent = new Intent();
      intent.putExtra("result", foodCheckResultBean);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    } else {
      ToastUtil.show("找不到该商品");
    }
  }

  @Override
  public void onFailure(Call call, Exception error) {
    LoadingDialog.dismiss();
    ToastUtil.show("找不到该商品");
  }
}
