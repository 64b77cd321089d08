/*
 * Runnable that loads the URL configured as MSSP_ACTIVE_URL into the main WebView and then clears
 * the WebView's back-forward history.
 */
package cn.org.bjca.signet.main;

import cn.org.bjca.signet.SignetConfig;

final class LoadActiveUrlTask implements Runnable {
   private MSSPMainActivity activity;

   LoadActiveUrlTask(MSSPMainActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      this.activity.webView.loadUrl(SignetConfig.getUrl("MSSP_ACTIVE_URL"));
      this.activity.webView.clearHistory();
   }
}
