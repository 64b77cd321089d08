/*
 * Used by startFingerprintDocu, it handles the codes from FingerprintAuthCallback on the
 * constructing thread's looper. An error (-1) or a non-match (0) shows the failure popup via the
 * shared builder. A match (1) dismisses the built dialog and then calls the same popup method.
 * Unknown codes fall through to the base Handler.
 */
package cn.org.bjca.signet.main;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.ui.PopupDialog;

final class FingerprintResultHandler extends Handler {

    private final PopupDialog dialog;
    private final PopupDialog.Builder dialogBuilder;
    private SignResultHelper owner;

    FingerprintResultHandler(SignResultHelper owner, PopupDialog.Builder builder,
                              PopupDialog dialog) {
        this.owner = owner;
        this.dialogBuilder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case -1:
            case 0:
                DialogHelper.showFingerprintFailure(owner.context, dialogBuilder);
                break;
            case 1:
                dialog.dismiss();
                DialogHelper.showFingerprintFailure(owner.context, dialogBuilder);
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
