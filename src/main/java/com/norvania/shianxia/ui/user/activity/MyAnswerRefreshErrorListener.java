/*
 * Handles a failed load by running the base error handling and then always showing the loading
 * layout's error view, since it has no refresh flag.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyAnswerRefreshErrorListener extends ThrowableAction1 {

  final MyAnswerActivity activity;

  MyAnswerRefreshErrorListener(MyAnswerActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Throwable throwable) {
    super.call(throwable);
    activity.loadingLayout.showError();
  }
}
