/*
 * Click handler for the QR scan error popup. It dismisses the popup, then finishes the scan
 * activity with result code 303 and an Intent carrying E0008 under the key
 * "QR_ERR_TYPEQR_ERR_TYPE".
 */
package cn.org.bjca.signet.main;

import android.content.Intent;
import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class QrScanErrorListener implements View.OnClickListener {
   private QRScanActivity activity;

   QrScanErrorListener(QRScanActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      DialogHelper.dismissConfirmPopup();
      Intent intent = new Intent();
      intent.putExtra("QR_ERR_TYPEQR_ERR_TYPE", "E0008");
      this.activity.setResult(303, intent);
      this.activity.finish();
   }
}
