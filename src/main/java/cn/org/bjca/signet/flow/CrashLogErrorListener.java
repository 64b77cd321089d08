/*
 * Close-button handler for the network-unavailable popup of CrashLogUploadTask: it dismisses the
 * popup and ends the flow with E0006, reporting the task's skipCode as the operation code.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class CrashLogErrorListener implements View.OnClickListener {

    private CrashLogUploadTask crashLogUploadTask;

    CrashLogErrorListener(final CrashLogUploadTask crashLogUploadTask) {
        this.crashLogUploadTask = crashLogUploadTask;
    }

    @Override
    public final void onClick(final View v) {
        DialogHelper.dismissConfirmPopup();
        new SignResultHelper(crashLogUploadTask.activity).finishWithSignError("", "", "", 
        		"E0006", this.crashLogUploadTask.skipCode);
    }

}
