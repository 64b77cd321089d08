/*
 * Click handler for the fingerprint popup's back button: it closes the popup, then reports a sign
 * error for the stored verifyType on the activity's UI thread.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.view.View;

final class ErrorReportClickListener implements View.OnClickListener {
    private final Activity activity;

    private final int verifyType;

    ErrorReportClickListener(Activity activity, int verifyType) {
        this.activity = activity;
        this.verifyType = verifyType;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissFingerprintPopup();
        Activity currentActivity = this.activity;
        currentActivity.runOnUiThread(new ErrorReportRunnable(this, this.activity, this.verifyType));
    }
}
