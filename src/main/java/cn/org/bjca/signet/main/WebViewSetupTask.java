/*
 * Runnable that installs a SignSettingWebClient carrying the callback name and argument on the
 * main WebView. It then posts LoadSignSettingPageTask, so the page loads with that client already
 * in place.
 */
package cn.org.bjca.signet.main;

final class WebViewSetupTask implements Runnable {
   final MSSPMainActivity activity;
   private final String callbackArg;
   private final String callbackName;

   WebViewSetupTask(MSSPMainActivity activity, String callbackName, String callbackArg) {
      this.activity = activity;
      this.callbackName = callbackName;
      this.callbackArg = callbackArg;
   }

   public final void run() {
      this.activity.webView.setWebViewClient(new SignSettingWebClient(this, this.callbackName, this.callbackArg));
      this.activity.webView.post(new LoadSignSettingPageTask(this));
   }
}
