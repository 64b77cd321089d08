/*
 * Cancel-button handler for KeyStateTask's locked-key popup: it dismisses the popup and ends the
 * flow with E0001, reporting the task's errorCode.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

/**
 * 监听取消操作。
 *
 */
final class KeyStateErrorListener implements View.OnClickListener {

    private KeyStateTask keyStateTask;

    KeyStateErrorListener(final KeyStateTask keyStateTask) {
        this.keyStateTask = keyStateTask;
    }

    @Override
    public final void onClick(final View v) {
        DialogHelper.dismissConfirmPopup();
        new SignResultHelper(
        		this.keyStateTask.context).finishWithSignError("", "", "", "E0001", 
        				this.keyStateTask.errorCode);
    }

}
