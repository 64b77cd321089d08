/*
 * Handles the cancel button of both failure popups from SignAuthTask. It closes the back popup and
 * finishes with error code E0006 and the task's request code, leaving the result, certificate and
 * id fields empty.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class ErrorClickListener implements View.OnClickListener {
    private SignAuthTask task;

    ErrorClickListener(SignAuthTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View paramView) {
            DialogHelper.dismissBackPopup();
            SignResultHelper localSignResultHelper = new SignResultHelper(this.task.context);
            localSignResultHelper.finishWithSignError("", "", "", "E0006",this.task.requestCode);
    }
}
