package cn.org.bjca.signet.main;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SignSettingWebClient extends WebViewClient {
   private final String callbackArg;
   private final String callbackName;
   private WebViewSetupTask task;

   SignSettingWebClient(WebViewSetupTask task, String callbackName, String callbackArg) {
      this.task = task;
      this.callbackName = callbackName;
      this.callbackArg = callbackArg;
   }

   // Once the sign setting page has loaded, invoke its JavaScript callback with the argument
   public void onPageFinished(WebView view, String url) {
      if (url.contains("signSetting")) {
         MSSPMainActivity activity = this.task.activity;
         StringBuilder script = new StringBuilder();
         activity.webView.loadUrl(script.append("javascript:").append(this.callbackName).append("('").append(this.callbackArg).append("')").toString());
      }

   }

   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
   }
}
