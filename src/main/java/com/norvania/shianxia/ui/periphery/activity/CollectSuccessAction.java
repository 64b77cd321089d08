/*
 * On a successful add-collect, dismisses the loading dialog, sets the activity's collected flag
 * and switches the collect icon and label to their collected state.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

class CollectSuccessAction implements Action1<Void> {

  final SuperMarketDetailActivity activity;

  CollectSuccessAction(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Void aVoid) {
    LoadingDialog.dismiss();
    activity.collected = true;
    activity.collectIcon.setImageResource(R.mipmap.icon_super_market_collected);
    activity.collectLabel.setText("已收藏");
  }
}
