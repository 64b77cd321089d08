/*
 * Handles a failed wish submission: the base action handles the error, then the loading dialog
 * opened on submit is dismissed.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 发布心愿错误回调
 */
class WishPublishErrorCallback extends ThrowableAction1 {

  final SubmitWishClickListener listener;

  WishPublishErrorCallback(SubmitWishClickListener listener) {
    this.listener = listener;
  }

  @Override public void call(Throwable throwable) {
    super.call(throwable);
    LoadingDialog.dismiss();
  }
}
