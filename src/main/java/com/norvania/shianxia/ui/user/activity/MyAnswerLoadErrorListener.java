/*
 * After the base error handling, shows the loading layout's error view when refresh is true, or
 * ends the list's pull-to-refresh as failed otherwise.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyAnswerLoadErrorListener extends ThrowableAction1 {

  final MyAnswerActivity activity;
  final boolean refresh;

  MyAnswerLoadErrorListener(MyAnswerActivity activity, boolean refresh) {
    this.activity = activity;
    this.refresh = refresh;
  }

  @Override public void call(Throwable throwable) {
    super.call(throwable);
    if (refresh) {
      activity.loadingLayout.showError();
    } else {
      activity.recyclerView.refreshFailed();
    }
  }
}
