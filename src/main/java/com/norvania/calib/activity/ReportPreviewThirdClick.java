package com.norvania.calib.activity;

import android.view.View;

/**
 * Click handler forwarding the string fixed at construction to checkReviewRole; the clicked view
 * is ignored.
 */
class ReportPreviewThirdClick implements View.OnClickListener {

    final CAReportPreviewActivity activity;
    final String value;

    ReportPreviewThirdClick(CAReportPreviewActivity activity, String ss) {
        this.activity = activity;
        value = ss;
    }

    @Override
    public void onClick(View v) {
        activity.checkReviewRole(value);
    }
}
