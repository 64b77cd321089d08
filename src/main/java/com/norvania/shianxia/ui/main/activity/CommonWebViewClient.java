package com.norvania.shianxia.ui.main.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient attached to CommonWebActivity. Its only override hands page-finished events
 * straight to the base class, so all behaviour stays the default.
 */
class CommonWebViewClient extends WebViewClient {

    final CommonWebActivity host;

    CommonWebViewClient(CommonWebActivity activity) {
        host = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

}
