/*
 * Error handler for submitScore: it runs the base ThrowableAction1 handling, then dismisses the
 * loading dialog, and the displayed score is not reloaded.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SubmitScoreErrorHandler extends ThrowableAction1 {

  final SuperMarketDetailActivity activity;

  SubmitScoreErrorHandler(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable throwable) {
    super.call(throwable);
    LoadingDialog.dismiss();
  }
}
