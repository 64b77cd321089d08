/*
 * Click handler for the retry button of SignDataTask's failure popup: it closes the popup and
 * reopens input with the same task fields, so the user can try again.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class SignDataRetryListener implements View.OnClickListener {

    private SignDataTask task;

    SignDataRetryListener(SignDataTask signDataTask) {
        task = signDataTask;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissBackPopup();
        // An AUTH signType reopens the fingerprint popup; any other value, null included, reopens
        // the keypad.
        if ("AUTH".equalsIgnoreCase(task.signType)) {
            DialogHelper.showFingerprintPopup(task.userId, task.webView, task.activity, null, task.extraData, task.signMode, task.pin, null, task.certInfo);
        } else {
            // signMode 1050 passes the action name userSignDataFinish; other modes pass
            // userSignData.
            if (task.signMode == 1050) {
                KeypadPopup.showFingerprintKeypad(null, task.userId, task.webView, task.activity, null, task.extraData, task.signMode, "userSignDataFinish", task.pin, null, task.certInfo);
            } else {
                KeypadPopup.showFingerprintKeypad(null, task.userId, task.webView, task.activity, null, task.extraData, task.signMode, "userSignData", task.pin, null, task.certInfo);
            }
        }
    }
}
