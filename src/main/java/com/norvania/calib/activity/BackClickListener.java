/*
 * Closes the preview on the header's back tap; finish() is the activity's override, so the caller
 * still receives its result.
 */
package com.norvania.calib.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final CAReportPreviewActivity activity;

    BackClickListener(CAReportPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
