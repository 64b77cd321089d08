/*
 * Click handler that dismisses the confirm popup and ends the signing flow with error code E0009,
 * passing the activity's requestCode.
 */
package cn.org.bjca.signet.main;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class RetryClickListener implements View.OnClickListener {
   private MSSPMainActivity activity;

   RetryClickListener(MSSPMainActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      DialogHelper.dismissConfirmPopup();
      (new SignResultHelper(this.activity)).finishWithSignError("", "", "", "E0009", this.activity.requestCode);
   }
}
