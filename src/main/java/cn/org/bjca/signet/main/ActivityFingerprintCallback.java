/*
 * Relays fingerprint authentication outcomes to a Handler as Message codes: -1 for an error, 0 for
 * a failed match and 1 for success, while help hints appear as a short toast. On success, the
 * action string is compared case-insensitively to pick the next step. "FingerSetCallBack" opens
 * the fingerprint keypad with the authentication result and the activity's msspId and WebView.
 * "FingerCancelCallBack" finishes the activity as a cancelled fingerprint flow.
 */
package cn.org.bjca.signet.main;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.org.bjca.signet.keypad.KeypadPopup;

final class ActivityFingerprintCallback extends FingerprintManager.AuthenticationCallback {
   private final String action;
   private MSSPMainActivity activity;
   private final Handler handler;

   ActivityFingerprintCallback(MSSPMainActivity activity, Handler handler, String action) {
      this.activity = activity;
      this.handler = handler;
      this.action = action;
   }

   public final void onAuthenticationError(int errorCode, CharSequence errString) {
      try {
         Message msg = new Message();
         msg.what = -1;
         this.handler.sendMessage(msg);
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   public final void onAuthenticationFailed() {
      try {
         Message msg = new Message();
         msg.what = 0;
         this.handler.sendMessage(msg);
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
      Toast.makeText(this.activity, helpString, 0).show();
   }

   public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
      Message msg = new Message();
      msg.what = 1;
      this.handler.sendMessage(msg);
      // The success message is sent before this branch, so the Handler sees code 1 even when the
      // action matches neither name and nothing else happens.
      if (this.action.equalsIgnoreCase("FingerSetCallBack")) {
         KeypadPopup.showFingerprintKeypad(result, this.activity.msspId, this.activity.webView, this.activity, null, null, 0, "checkPin", "", null, null);
      } else if (this.action.equalsIgnoreCase("FingerCancelCallBack")) {
         MSSPMainActivity.finishFingerprintCancelled(this.activity);
      }

   }
}
