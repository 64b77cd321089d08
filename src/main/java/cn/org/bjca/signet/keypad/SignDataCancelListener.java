/*
 * Click handler for the back button of the popup SignDataTask shows after batch signing fails.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class SignDataCancelListener implements View.OnClickListener {

    private SignDataTask task;

    SignDataCancelListener(SignDataTask signDataTask) {
        task = signDataTask;
    }

    @Override
    public final void onClick(View v) {
        // Any signMode but -1 also reports E0001 with the task's pin and signMode; with -1 the
        // popup just closes.
        if (task.signMode != -1) {
            DialogHelper.dismissBackPopup();
            new SignResultHelper(task.activity).finishWithSignError("", "", task.pin, "E0001", task.signMode);
        } else {
            DialogHelper.dismissBackPopup();
        }
    }
}
