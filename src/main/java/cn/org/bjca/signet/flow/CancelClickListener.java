/*
 * Handles the back button of the retry popup that SignTask2 shows after a failed signing. It
 * always closes that popup, and when the task has a caller it also ends the calling screen with
 * error code E0001 and the task's app id.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class CancelClickListener implements View.OnClickListener {
    private SignTask2 task;

    CancelClickListener(SignTask2 task2) {
        this.task = task2;
    }

    @Override
    public final void onClick(View paramView) {
        // A requestCode of -1 marks a run with no caller waiting for a result, so only the popup
        // is closed and nothing is finished.
        if (this.task.requestCode == -1) {
            DialogHelper.dismissBackPopup();
        } else {
            DialogHelper.dismissBackPopup();
            SignResultHelper localSignResultHelper = new SignResultHelper(this.task.activity);
            localSignResultHelper.finishWithSignError("", "", this.task.appId, "E0001", this.task.requestCode);
        }
    }
}
