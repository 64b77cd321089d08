/*
 * Handles a failed report-detail request: it runs the base ThrowableAction1 handling and then
 * switches MyReportDetailActivity's loading layout to its error state.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyReportDetailErrorSubscriber extends ThrowableAction1 {
    final MyReportDetailActivity activity;

    MyReportDetailErrorSubscriber(MyReportDetailActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        this.activity.loadingLayout.showError();
    }
}
