/*
 * Error action that runs the base ThrowableAction1 handling, then switches the question screen's
 * loading layout to its error view.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyQuestionRefreshErrorHandler extends ThrowableAction1 {

    final MyQuestionActivity activity;

    MyQuestionRefreshErrorHandler(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
