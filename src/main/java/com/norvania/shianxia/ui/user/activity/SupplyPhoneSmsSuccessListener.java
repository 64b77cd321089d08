/*
 * On a successful SMS code request, hides the loading dialog and starts the singleton
 * CountdownManager, the same start the error listener makes for error code 1074.
 */
package com.norvania.shianxia.ui.user.activity;

import app.image.upload.CountdownManager;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.SmsCodeBean;

import rx.functions.Action1;

class SupplyPhoneSmsSuccessListener implements Action1<SmsCodeBean> {

  final SupplyPhoneActivity activity;

  SupplyPhoneSmsSuccessListener(SupplyPhoneActivity activity) {
    this.activity = activity;
  }

  @Override public void call(SmsCodeBean smsCodeBean) {
    LoadingDialog.dismiss();
    CountdownManager.getInstance().start();
  }
}
