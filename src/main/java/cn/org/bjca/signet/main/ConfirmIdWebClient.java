/*
 * WebViewClient for the main activity. When a page whose URL contains "confirmID" finishes
 * loading, it clears the WebView cache and calls captureIdCardCallBack with the captured ID card
 * result as escaped JSON and a boolean flag. SSL errors get the default WebViewClient handling.
 */
package cn.org.bjca.signet.main;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.org.bjca.signet.dialog.JsonUtil;

class ConfirmIdWebClient extends WebViewClient {
   private MSSPMainActivity activity;
   private final int errorCode;
   private final int maxCount;

   ConfirmIdWebClient(MSSPMainActivity activity, int errorCode, int maxCount) {
      this.activity = activity;
      this.errorCode = errorCode;
      this.maxCount = maxCount;
   }

   // Once the confirm ID page has loaded, pass it the captured ID card data and the flag
   public void onPageFinished(WebView view, String url) {
      if (url.contains("confirmID")) {
         this.activity.webView.clearCache(true);
         boolean flag;
         // True only if errorCode is not -1 and either errorCode is 0 with maxCount >= 0, or
         // errorCode equals maxCount. For example, errorCode 3 with maxCount 3 gives true, and
         // errorCode 2 with maxCount 3 gives false.
         if (this.errorCode != -1 && this.maxCount >= this.errorCode && (this.errorCode == 0 || this.maxCount == this.errorCode)) {
            flag = true;
         } else {
            flag = false;
         }

         MSSPMainActivity mainActivity = this.activity;
         StringBuilder script = new StringBuilder();
         String idCardJson = JsonUtil.toJson(CaptureIdCardActivity.idCardResult);
         // Escaping the JSON keeps its quotes and backslashes from ending the single-quoted
         // JavaScript argument early.
         mainActivity.webView.loadUrl(script.append("javascript:captureIdCardCallBack('").append(SignSettingWebClient.escapeJs(idCardJson)).append("','").append(flag).append("')").toString());
      }

   }

   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
   }
}
