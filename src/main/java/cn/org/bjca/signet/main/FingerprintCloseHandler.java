/*
 * Turns the codes that FingerprintSignCallback sends into UI, on the looper of the thread that
 * constructed it. Codes -1 and 0 show the fingerprint failure popup through the shared builder.
 * Code 1 first dismisses the dialog that startFingerprintSign built, then shows the same popup.
 * Any other code only reaches the base Handler.
 */
package cn.org.bjca.signet.main;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.ui.PopupDialog;

final class FingerprintCloseHandler extends Handler {

    private final PopupDialog dialog;
    private final PopupDialog.Builder dialogBuilder;
    private SignResultHelper owner;

    FingerprintCloseHandler(SignResultHelper owner, PopupDialog.Builder builder,
                              PopupDialog dialog) {
        this.owner = owner;
        this.dialogBuilder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
            case -1:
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
