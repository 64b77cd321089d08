/*
 * On click, closes the back popup, resets detection on the LiveActivity, then calls its onResume
 * to start detection again.
 */
package cn.org.bjca.ocr.core;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

/**
 * Retry button listener that dismisses the popup and restarts detection.
 */
final class RetryClickListener implements View.OnClickListener {

    private LiveActivity activity;

    RetryClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissBackPopup();
        this.activity.resetDetection();
        // Called directly rather than by the lifecycle, so the setup in onResume reruns right
        // after the reset.
        this.activity.onResume();
    }
}
