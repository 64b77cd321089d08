/*
 * Shows a web page inside this fragment: initView configures the WebView, initListener attaches
 * ReportWebViewClient, and initData loads the address passed in the "url" argument. initData and
 * initListener both use the webView field, so initView must run before them or they throw a
 * NullPointerException.
 */
package com.norvania.calib.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvania.calib.R;
import app.resource.id.ViewIds;
import app.util.LogUtils;

import com.norvania.commonlib.base.BaseFragment;

public class CAReportPreviewFragment extends BaseFragment {

    private WebView webView;

    @Override
    public void initView(View contentView) {
        webView = (WebView) contentView.findViewById(ViewIds.ca_report_web_view);
        // Wide viewport with overview mode lays the page out at its own viewport width and then
        // zooms out so the whole width fits on screen.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load come from the network rather than the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Appends a fixed suffix to the default user agent, so every request from this view
        // carries it.
        String userAgent = webView.getSettings().getUserAgentString() + "; android_app/1.0.0";
        webView.getSettings().setUserAgentString(userAgent);
        webView.setFocusable(false);
    }

    @Override
    public void initListener(View contentView) {
        webView.setWebViewClient(new ReportWebViewClient(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ca_fragment_report_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() returns null when the fragment was created without a Bundle, which makes
        // this line throw.
        final String url = getArguments().getString("url");
        LogUtils.printLog("init data url: " + url);
        webView.loadUrl(url);
    }

}
