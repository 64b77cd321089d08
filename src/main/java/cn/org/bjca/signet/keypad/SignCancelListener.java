/*
 * Click handler for the back button of the popup SignTask2 shows after signing fails; it reads
 * that task's package-visible fields.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class SignCancelListener implements View.OnClickListener {

    private SignTask2 signTask;

    SignCancelListener(SignTask2 signTask) {
        this.signTask = signTask;
    }

    @Override
    public final void onClick(View paramView) {
        // With requestCode -1 the popup only closes; any other value also reports error E0001.
        if (this.signTask.requestCode != -1) {
            DialogHelper.dismissBackPopup();
            new SignResultHelper(this.signTask.activity).finishWithSignError("", "", this.signTask.certInfo.getSealId(), "E0001", this.signTask.requestCode);
        } else {
            DialogHelper.dismissBackPopup();
        }
    }
}
