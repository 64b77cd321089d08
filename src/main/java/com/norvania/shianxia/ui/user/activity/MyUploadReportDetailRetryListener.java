/*
 * Retry listener that asks the activity to load the report detail again when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyUploadReportDetailRetryListener implements View.OnClickListener {
    private final MyUploadReportDetailActivity activity;

    MyUploadReportDetailRetryListener(MyUploadReportDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        //重试
        activity.loadReportDetail();
    }
}
