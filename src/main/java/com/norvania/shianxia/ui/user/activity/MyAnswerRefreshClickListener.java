/*
 * On click, reloads the answers through refresh(true), unlike the pull-down path in
 * MyAnswerPullListener, which passes false.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyAnswerRefreshClickListener implements View.OnClickListener {

  final MyAnswerActivity activity;

  MyAnswerRefreshClickListener(MyAnswerActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.refresh(true);
  }
}
