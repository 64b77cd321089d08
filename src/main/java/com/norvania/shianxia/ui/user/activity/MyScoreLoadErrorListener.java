/*
 * After the base error handling, shows the loading layout's error view when refresh is true, or
 * marks the score list's pull-to-refresh as failed otherwise.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyScoreLoadErrorListener extends ThrowableAction1 {

  final MyScoreActivity activity;
  final boolean refresh;

  MyScoreLoadErrorListener(MyScoreActivity activity, boolean refresh) {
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
