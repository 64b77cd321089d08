/*
 * Handles the close button of UserAccountRegisterTask's failure popup. It dismisses the popup and
 * then reports error "E0006" through SignResultHelper, using the task's context and its errorCode.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class RegisterRetryListener implements View.OnClickListener {

    private UserAccountRegisterTask task;

    RegisterRetryListener(UserAccountRegisterTask accountRegisterTask) {
        task = accountRegisterTask;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissConfirmPopup();
        // This reads the task's package-private context and errorCode fields, so both must stay
        // visible inside the package.
        SignResultHelper resultHelper = new SignResultHelper(task.context);
        resultHelper.finishWithSignError("", "", "",
                "E0006", task.errorCode);
    }
}
