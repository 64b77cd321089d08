/*
 * Click handler that closes the QR scan activity with result code 800 and no result Intent.
 */
package cn.org.bjca.signet.main;

import android.view.View;

final class QrScanCloseListener implements View.OnClickListener {
   private QRScanActivity activity;

   QrScanCloseListener(QRScanActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.setResult(800);
      this.activity.finish();
   }
}
