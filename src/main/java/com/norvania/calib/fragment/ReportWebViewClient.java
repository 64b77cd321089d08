/*
 * Observes page loads in the report WebView: after each page finishes it logs whether a cookie is
 * set for that address, and it logs every navigation while leaving loading to the default
 * handling.
 */
package com.norvania.calib.fragment;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.LogUtils;

class ReportWebViewClient extends WebViewClient {
    /**
     * Keeps the fragment that created this client.
     */
    final CAReportPreviewFragment fragment;

    ReportWebViewClient(CAReportPreviewFragment caReportPreviewFragment) {
        this.fragment = caReportPreviewFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Cookie values are session secrets; only log whether one is set
        String cookie = CookieManager.getInstance().getCookie(url);
        String cookieLog = "CookieStr: " + (cookie != null ? "<redacted>" : null);
        LogUtils.printLog(cookieLog);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtils.printLog("shouldOverrideUrlLoading url: " + url);
        // The base WebViewClient returns false, so the WebView goes on to load the URL itself and
        // navigation stays inside the view.
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
