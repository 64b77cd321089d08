/*
 * Click handler that closes the confirm popup and then finishes the signing flow through
 * SignResultHelper with error E0006 and the activity's requestCode.
 */
package cn.org.bjca.signet.main;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class BackErrorListener implements View.OnClickListener {
   private MSSPMainActivity activity;

   BackErrorListener(MSSPMainActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      DialogHelper.dismissConfirmPopup();
      (new SignResultHelper(this.activity)).finishWithSignError("", "", "", "E0006", this.activity.requestCode);
   }
}
