/*
 * Handler that turns fingerprint authentication messages into UI. Codes -1 and 0 show the
 * fingerprint failure dialog with the stored builder callback. Code 1 first dismisses the given
 * PopupDialog and then shows that same dialog.
 */
package cn.org.bjca.signet.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.ui.PopupDialog;
import cn.org.bjca.signet.dialog.DialogHelper;

final class DialogResultHandler extends Handler {
   private final Activity activity;
   private final PopupDialog.Builder callback;
   private final PopupDialog dialog;

   DialogResultHandler(SignResultHelper helper, Activity activity, PopupDialog.Builder callback, PopupDialog dialog) {
      this.activity = activity;
      this.callback = callback;
      this.dialog = dialog;
   }

   // what: -1 authentication error, 0 authentication failed, 1 authentication succeeded
   public final void handleMessage(Message msg) {
      switch(msg.what) {
      case -1:
      case 0:
         DialogHelper.showFingerprintFailure(this.activity, this.callback);
         break;
      case 1:
         this.dialog.dismiss();
         DialogHelper.showFingerprintFailure(this.activity, this.callback);
      }

      // A what value other than -1, 0 or 1 matches no case and only reaches the base Handler.
      super.handleMessage(msg);
   }
}
