/*
 * Click handler that first closes the fingerprint popup and then finishes the signing flow as
 * failed. It passes SignResultHelper three empty strings, the fixed code "E0006" and the integer
 * code supplied when the listener was built.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.view.View;

import cn.org.bjca.signet.main.SignResultHelper;

final class ErrorClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int code;

    ErrorClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissFingerprintPopup();
        new SignResultHelper(this.activity).finishWithSignError("",
                "", "",
                "E0006", this.code);
    }
}
