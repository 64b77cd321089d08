/*
 * Runnable posted by WebViewSetupTask that loads the MSSP_SIGN_SETTING_PAGE URL after
 * SignSettingWebClient has been installed.
 */
package cn.org.bjca.signet.main;

import cn.org.bjca.signet.SignetConfig;

final class LoadSignSettingPageTask implements Runnable {
   private WebViewSetupTask task;

   LoadSignSettingPageTask(WebViewSetupTask task) {
      this.task = task;
   }

   public final void run() {
      this.task.activity.webView.loadUrl(SignetConfig.getUrl("MSSP_SIGN_SETTING_PAGE"));
   }
}
