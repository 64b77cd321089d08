/*
 * Handles a failed avatar upload started by ConsummateSubmitListener. It always hides the loading
 * dialog, and it shows the network-error toast for any throwable except a Fault, which gets no
 * message from this class.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.ToastUtil;

import com.norvania.commonlib.net.retrofit.Fault;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

class ConsummateUploadErrorListener implements Action1<Throwable> {

  final ConsummateSubmitListener owner;

  ConsummateUploadErrorListener(ConsummateSubmitListener owner) {
    this.owner = owner;
  }

  @Override public void call(Throwable throwable) {
    LoadingDialog.dismiss();
    if (throwable instanceof Fault) {
      // no toast for server faults here
    } else {
      ToastUtil.showRes(R.string.net_error);
    }
  }
}
