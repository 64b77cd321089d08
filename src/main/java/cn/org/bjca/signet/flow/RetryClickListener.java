package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.keypad.KeypadPopup;

final class RetryClickListener implements View.OnClickListener {
    private SignTask2 task;

    RetryClickListener(SignTask2 task) {
        this.task = task;
    }

    @Override
    public final void onClick(View paramView) {
            DialogHelper.dismissBackPopup();
            // sealValue must not be null here; "AUTH" in any case reopens the fingerprint popup,
            // anything else opens the keypad with "userSignData"
            if (this.task.signParams.getSealValue().equalsIgnoreCase("AUTH")) {
                DialogHelper.showFingerprintPopup(this.task.certId, this.task.webView, this.task.activity, null, this.task.dataId, this.task.requestCode, this.task.appId, this.task.signParams, null);
            } else {
            	KeypadPopup.showFingerprintKeypad(null, this.task.certId, this.task.webView, this.task.activity, null, this.task.dataId, this.task.requestCode, "userSignData", this.task.appId, this.task.signParams, null);
            }
    }
}
