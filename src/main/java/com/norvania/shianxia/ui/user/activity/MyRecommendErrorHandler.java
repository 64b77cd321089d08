/*
 * Runs the base error handling, then switches the recommendation list screen's loading layout to
 * its error state.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyRecommendErrorHandler extends ThrowableAction1 {
    final MyRecommendActivity activity;

    MyRecommendErrorHandler(MyRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Throwable t) {
        super.call(t);

        activity.loadingLayout.showError();
    }
}
