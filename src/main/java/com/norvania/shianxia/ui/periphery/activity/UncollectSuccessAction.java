/*
 * On a successful cancelCollect, dismisses the loading dialog, clears the collected flag and
 * switches the collect icon and label back to their plain state, undoing CollectSuccessAction.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

class UncollectSuccessAction implements Action1<Void>{

  final SuperMarketDetailActivity activity;

  UncollectSuccessAction(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Void aVoid) {
    LoadingDialog.dismiss();
    activity.collected = false;
    activity.collectIcon.setImageResource(R.mipmap.icon_super_market_collect);
    activity.collectLabel.setText("收藏");
  }
}
