/*
 * Error callback for the report detail load: after the base ThrowableAction1 handling, the
 * activity's loading layout shows its error state.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyUploadReportDetailErrorHandler extends ThrowableAction1 {
    private final MyUploadReportDetailActivity activity;

    MyUploadReportDetailErrorHandler(MyUploadReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable){
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
