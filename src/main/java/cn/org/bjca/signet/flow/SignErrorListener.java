/*
 * Confirm-button handler for SignTask's error popup: it dismisses the popup and ends the flow with
 * E0001, reporting the task's operationType.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

/**
 * 监听签名结果。
 *
 */
final class SignErrorListener implements View.OnClickListener {

    private SignTask signTask;

    SignErrorListener(final SignTask signTask) {
        this.signTask = signTask;
    }

    @Override
    public final void onClick(final View v) {
        DialogHelper.dismissConfirmPopup();
        new SignResultHelper(
        		this.signTask.activity).finishWithSignError("", "", "", "E0001", 
        				this.signTask.operationType);
    }

}
