/*
 * Runnable that loads a URL fixed at construction into the main activity's WebView, so the load
 * can be posted and run later.
 */
package cn.org.bjca.signet.main;

final class LoadUrlTask implements Runnable {
   private MSSPMainActivity activity;
   private final String url;

   LoadUrlTask(MSSPMainActivity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   public final void run() {
      this.activity.webView.loadUrl(this.url);
   }
}
