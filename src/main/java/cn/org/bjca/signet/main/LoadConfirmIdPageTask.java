/*
 * Runnable that, when run, loads the URL configured under MSSP_CONFIRM_ID_PAGE into the main
 * activity's WebView.
 */
package cn.org.bjca.signet.main;

import cn.org.bjca.signet.SignetConfig;

final class LoadConfirmIdPageTask implements Runnable {
   private MSSPMainActivity activity;

   LoadConfirmIdPageTask(MSSPMainActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      this.activity.webView.loadUrl(SignetConfig.getUrl("MSSP_CONFIRM_ID_PAGE"));
   }
}
