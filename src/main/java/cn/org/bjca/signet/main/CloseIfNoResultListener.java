/*
 * Click handler that dismisses the confirm popup. When the activity's requestCode is -1 it stops
 * there; for any other requestCode it ends the signing flow with error E0006 and that code.
 */
package cn.org.bjca.signet.main;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class CloseIfNoResultListener implements View.OnClickListener {
   private MSSPMainActivity activity;

   CloseIfNoResultListener(MSSPMainActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      DialogHelper.dismissConfirmPopup();
      if (this.activity.requestCode == -1) {
         DialogHelper.dismissConfirmPopup();
      } else {
         (new SignResultHelper(this.activity)).finishWithSignError("", "", "", "E0006", this.activity.requestCode);
      }

   }
}
