package com.norvania.calib.activity;

import android.view.View;

/**
 * Click handler that hands the string fixed at construction to checkSignRole; the clicked view is
 * ignored.
 */
class ReportPreviewFirstClick implements View.OnClickListener {

    final CAReportPreviewActivity activity;
    final String value;

    ReportPreviewFirstClick(CAReportPreviewActivity activity, String ss) {
        this.activity = activity;
        value = ss;
    }

    @Override
    public void onClick(View v) {
        activity.checkSignRole(value);
    }
}
