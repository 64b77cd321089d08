/*
 * Ends the signing flow with an error by calling SignResultHelper.finishWithSignError with three
 * empty strings, the code E0006 and the verifyType given at construction.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;

import cn.org.bjca.signet.main.SignResultHelper;

final class ErrorReportRunnable implements Runnable {
    private final Activity activity;

    private final int verifyType;

    ErrorReportRunnable(ErrorReportClickListener listener, Activity activity, int verifyType) {
        this.activity = activity;
        this.verifyType = verifyType;
    }

    @Override
    public final void run() {
        (new SignResultHelper(this.activity)).finishWithSignError("", "", "", "E0006", this.verifyType);
    }
}
