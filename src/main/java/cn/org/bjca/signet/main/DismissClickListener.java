/*
 * Click handler that only dismisses the shared confirm popup, leaving the activity and its signing
 * flow running.
 */
package cn.org.bjca.signet.main;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class DismissClickListener implements View.OnClickListener {
   DismissClickListener(MSSPMainActivity activity) {
   }

   public final void onClick(View view) {
      DialogHelper.dismissConfirmPopup();
   }
}
