/*
 * Closes the back popup, then ends the LiveActivity with result code 200006 when the attached view
 * is clicked.
 */
package cn.org.bjca.ocr.core;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

/**
 * Click listener that lets the user cancel the operation.
 */
final class CancelClickListener implements View.OnClickListener {

    private LiveActivity activity;

    CancelClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissBackPopup();
        // The result is set before finish() so that it is delivered to the activity that started
        // this one.
        this.activity.setResult(200006);
        this.activity.finish();
    }
}
