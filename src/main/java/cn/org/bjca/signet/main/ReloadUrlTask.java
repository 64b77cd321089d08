/*
 * Runnable that loads a URL fixed at construction into the main activity's WebView when it is
 * posted and run.
 */
package cn.org.bjca.signet.main;

final class ReloadUrlTask implements Runnable {
   private MSSPMainActivity activity;
   private final String url;

   ReloadUrlTask(MSSPMainActivity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   public final void run() {
      this.activity.webView.loadUrl(this.url);
   }
}
