/*
 * Handler on the main activity that turns fingerprint messages into dialogs. Code -1 shows a
 * confirm popup with a fixed retry-later message whose button ends the flow through
 * FingerprintSetupFailListener. Code 0 shows the fingerprint failure dialog. Code 1 dismisses the
 * given PopupDialog, then shows that same failure dialog.
 */
package cn.org.bjca.signet.main;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.ui.PopupDialog;
import cn.org.bjca.signet.dialog.DialogHelper;

final class FingerprintHandler extends Handler {
   /**
    * Package-private so FingerprintSetupFailListener can reach the activity and its requestCode.
    */
   MSSPMainActivity activity;
   private final PopupDialog.Builder callback;
   private final PopupDialog dialog;

   FingerprintHandler(MSSPMainActivity activity, PopupDialog dialog, PopupDialog.Builder callback) {
      this.activity = activity;
      this.dialog = dialog;
      this.callback = callback;
   }

   // what: -1 authentication error, 0 authentication failed, 1 authentication succeeded
   public final void handleMessage(Message msg) {
      switch(msg.what) {
      case -1:
         DialogHelper.showConfirmPopup(this.activity, "提示", "指纹验证失败,请稍后重试", "确认", new FingerprintSetupFailListener(this));
         break;
      case 0:
         DialogHelper.showFingerprintFailure(this.activity, this.callback);
         break;
      case 1:
         this.dialog.dismiss();
         DialogHelper.showFingerprintFailure(this.activity, this.callback);
      }

      super.handleMessage(msg);
   }
}
