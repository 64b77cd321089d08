/*
 * Retry action of the loading layout: it re-requests the preview directly, without the showLoading
 * call the header refresh makes first.
 */
package com.norvania.calib.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    private final CAReportPreviewActivity activity;

    ReloadClickListener(CAReportPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPreviewReport();
    }
}
