/*
 * After a score is submitted, dismisses the loading dialog, shows a success toast and calls
 * loadScore so the detail row shows the updated score.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.util.ToastUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import rx.functions.Action1;

class SubmitScoreSuccessAction implements Action1<Void> {

  final SuperMarketDetailActivity activity;

  SubmitScoreSuccessAction(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Void aVoid) {
    LoadingDialog.dismiss();
    ToastUtil.show("打分成功");
    activity.loadScore();
  }
}
