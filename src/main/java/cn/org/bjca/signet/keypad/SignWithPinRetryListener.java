/*
 * Retry handler for SignWithPinTask's failure popup; it reopens the keypad in mode 1009.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;

final class SignWithPinRetryListener implements View.OnClickListener {

    private SignWithPinTask task;

    SignWithPinRetryListener(SignWithPinTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View paramView) {
        DialogHelper.dismissBackPopup();
        // Here the access token, extra and signData fill the argument slots that other callers use
        // for extra data, action name and pin.
        KeypadPopup.showFingerprintKeypad(null, task.userId, task.webView, task.activity, null, SignetPrefs.getDecryptedPref(task.activity, "KEY_ACCESS_TOKEN" + task.userId), 1009, task.extra, task.signData,null,null);


    }
}
