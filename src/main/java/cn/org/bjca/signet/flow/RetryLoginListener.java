/*
 * Closes the login error popup and ends the flow through SignResultHelper with error code E0006
 * and the task's request code, passing three empty strings first.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class RetryLoginListener implements View.OnClickListener {
    private LoginTask task;

    RetryLoginListener(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissConfirmPopup();
        SignResultHelper resultHelper = new SignResultHelper(this.task.context);
        resultHelper.finishWithSignError("", "", "", "E0006", this.task.requestCode);
    }
}
