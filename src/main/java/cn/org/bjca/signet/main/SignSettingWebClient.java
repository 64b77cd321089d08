/*
 * WebViewClient installed by WebViewSetupTask. When a page whose URL contains "signSetting"
 * finishes, it runs javascript:callbackName('callbackArg') in the main activity's WebView.
 * escapeJs, which ConfirmIdWebClient also uses, keeps a value from ending a single-quoted
 * JavaScript string literal.
 */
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
         activity.webView.loadUrl(script.append("javascript:").append(this.callbackName).append("('").append(escapeJs(this.callbackArg)).append("')").toString());
      }

   }

   /**
    * Escapes backslash, single quote, CR, LF, U+2028 and U+2029; U+2028 and U+2029 end lines in
    * older JavaScript. For example, it's becomes it\'s, and a newline becomes the two characters
    * \n. A null input returns null, which StringBuilder.append then writes as the text "null".
    */
   static String escapeJs(String s) {
      if (s == null) {
         return null;
      }
      StringBuilder out = new StringBuilder(s.length());
      for (char c : s.toCharArray()) {
         switch (c) {
            case '\\': out.append("\\\\"); break;
            case '\'': out.append("\\'"); break;
            case '\n': out.append("\\n"); break;
            case '\r': out.append("\\r"); break;
            case '\u2028': out.append("\\u2028"); break;
            case '\u2029': out.append("\\u2029"); break;
            default: out.append(c);
         }
      }
      return out.toString();
   }

   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
   }
}
