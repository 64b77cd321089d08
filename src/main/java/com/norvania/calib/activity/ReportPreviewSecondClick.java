package com.norvania.calib.activity;

import android.view.View;

/**
 * Click handler forwarding the string fixed at construction to checkSignConfigRole; the clicked view
 * is ignored.
 */
class ReportPreviewSecondClick implements View.OnClickListener {

    final CAReportPreviewActivity activity;
    final String value;

    ReportPreviewSecondClick(CAReportPreviewActivity activity, String ss) {
        this.activity = activity;
        value = ss;
    }

    @Override
    public void onClick(View v) {
        activity.checkSignConfigRole(value);
    }
}
