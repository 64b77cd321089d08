/*
 * Handles the retry button of the popup that SignAuthTask shows after a failed document signing.
 * It closes the popup and starts the fingerprint document flow again with the task's account id,
 * certificate id, web view, seal image and request code.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class ConfirmClickListener implements View.OnClickListener {
    private SignAuthTask task;

    ConfirmClickListener(SignAuthTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View paramView) {
        DialogHelper.dismissBackPopup();
        SignResultHelper localSignResultHelper = new SignResultHelper(this.task.context);
        localSignResultHelper.startFingerprintDocu(this.task.accountId,
				this.task.certId, this.task.webView, this.task.signImage,
				this.task.requestCode);
    }
}
