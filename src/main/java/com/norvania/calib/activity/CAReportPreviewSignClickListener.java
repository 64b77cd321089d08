/*
 * Passes the string fixed at construction to checkApproveRole when clicked. The clicked view is
 * not used.
 */
package com.norvania.calib.activity;

import android.view.View;

class CAReportPreviewSignClickListener implements View.OnClickListener {

    final CAReportPreviewActivity activity;
    final String value;

    CAReportPreviewSignClickListener(CAReportPreviewActivity activity, String ss) {
        this.activity = activity;
        value = ss;
    }

    @Override
    public void onClick(View v) {
        activity.checkApproveRole(value);
    }
}
