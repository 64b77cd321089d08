/*
 * Confirm-button handler for the fingerprint error popup. It dismisses the popup and ends the
 * signing flow with a fixed setup-failed message as the error, using the activity's requestCode.
 */
package cn.org.bjca.signet.main;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class FingerprintSetupFailListener implements View.OnClickListener {
   private FingerprintHandler fingerprintHandler;

   FingerprintSetupFailListener(FingerprintHandler fingerprintHandler) {
      this.fingerprintHandler = fingerprintHandler;
   }

   public final void onClick(View view) {
      DialogHelper.dismissConfirmPopup();
      (new SignResultHelper(this.fingerprintHandler.activity)).finishWithSignError("", "", "", "指纹设置失败", this.fingerprintHandler.activity.requestCode);
   }
}
