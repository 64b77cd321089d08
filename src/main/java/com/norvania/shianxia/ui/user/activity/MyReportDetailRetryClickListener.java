/*
 * Requests the report detail again on click by calling MyReportDetailActivity.loadDetail().
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyReportDetailRetryClickListener implements View.OnClickListener {
    final MyReportDetailActivity activity;

    MyReportDetailRetryClickListener(MyReportDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.loadDetail();
    }
}
