/*
 * Click handler for the retry button of SignTask2's failure popup; it reopens input with the
 * task's stored fields.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;
import android.widget.LinearLayout;

import cn.org.bjca.signet.dialog.DialogHelper;

final class SignRetryListener implements View.OnClickListener {

    private SignTask2 signTask;

    SignRetryListener(SignTask2 signTask) {
        this.signTask = signTask;
    }

    @Override
    public final void onClick(View paramView) {
        ((LinearLayout) ((LinearLayout) paramView.getParent()).getParent()).setVisibility(4);
        // An authMode of AUTH reopens the fingerprint popup and anything else the keypad; both
        // calls pass an empty pin.
        if ("AUTH".equalsIgnoreCase(signTask.authMode)) {
            DialogHelper.showFingerprintPopup(signTask.userId, signTask.webView, signTask.activity, signTask.certInfo, signTask.signData, signTask.requestCode, "", null, null);
        } else {
            KeypadPopup.showFingerprintKeypad(null, signTask.userId, signTask.webView, signTask.activity, signTask.certInfo, signTask.signData, signTask.requestCode, "userSignData", "",null,null);
        }
    }
}
