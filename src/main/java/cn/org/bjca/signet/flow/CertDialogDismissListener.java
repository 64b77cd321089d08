/*
 * Close-button handler for CertApplyTask's failure popup; it only dismisses the popup and ignores
 * the task passed to it.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class CertDialogDismissListener implements View.OnClickListener {
    CertDialogDismissListener(CertApplyTask sdkTask) {}

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissConfirmPopup();
    }
}
