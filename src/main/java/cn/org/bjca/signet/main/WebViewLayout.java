/*
 * Full-screen LinearLayout with a fixed background color that holds one WebView sized to fill it
 * in both directions.
 */
package cn.org.bjca.signet.main;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class WebViewLayout extends LinearLayout {
   public WebViewLayout(Context context) {
      super(context);
      // -1 is LayoutParams.MATCH_PARENT for both width and height.
      LayoutParams params = new LayoutParams(-1, -1);
      this.setLayoutParams(params);
      this.setBackgroundColor(16777216);
      WebView webView = new WebView(context);
      params = new LayoutParams(-1, -1);
      webView.setLayoutParams(params);
      this.addView(webView);
   }
}
