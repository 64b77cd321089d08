/*
 * Handles a failed SMS code request. It hides the loading dialog first. A Fault with error code
 * 1074 sets phoneExists on the activity and still starts the shared countdown.
 */
package com.norvania.shianxia.ui.user.activity;

import app.image.upload.CountdownManager;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.net.retrofit.Fault;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SupplyPhoneSmsErrorListener extends ThrowableAction1 {

  final SupplyPhoneActivity activity;

  SupplyPhoneSmsErrorListener(SupplyPhoneActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Throwable throwable) {
    LoadingDialog.dismiss();
    if (throwable instanceof Fault) {
      if (((Fault) throwable).getErrorCode() == 1074) {
        activity.phoneExists = true;
        CountdownManager.getInstance().start();
      } else {
        // Every other error goes to the base handler instead of starting the countdown.
        super.call(throwable);
      }
    } else {
      super.call(throwable);
    }
  }
}
