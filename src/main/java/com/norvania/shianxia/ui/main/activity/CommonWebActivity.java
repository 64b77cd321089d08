/*
 * Shows a web page in a WebView under a header and progress bar, taking its title and address from
 * the launching Intent's "title" and "url" extras. initHeader reads both extras, initData
 * configures the WebView, attaches the chrome and page clients and posts LoadUrlTask to the main
 * thread, and the back key walks the page history before closing.
 */
package com.norvania.shianxia.ui.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.progress.UGCWebViewProgressBar;
import com.norvania.shianxia.R;

/**
 * This class CommonWebActivity is derived from class {@link BaseActivity}
 * for common web content display.
 *
 */
public class CommonWebActivity extends BaseActivity {
    WebView webView;
    UGCWebViewProgressBar progressBar;

    /**
     * initHeader replaces this with the "url" extra, which is null when the Intent carries none.
     */
    String url = "";

    @Override
    public void initView() {
        progressBar = (UGCWebViewProgressBar) findViewById(R.id.common_web_view_progress);
        webView = (WebView) findViewById(R.id.common_web_view);
    }

    @Override
    public void initHeader() {
        super.initHeader();

        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        HeadWidget headerTitle = (HeadWidget) findViewById(R.id.common_web_view_header);
        // An empty or missing title leaves the header's own text in place.
        if (!TextUtils.isEmpty(title)) {
            headerTitle.setTitle(title);
        }

        headerTitle.setLeftLayoutClickListener(new CommonWebCloseListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView, and the activity closes only
        // when no history is left.
        if(webView.canGoBack()) {
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void initListener() {
        
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        // JavaScript runs, but file access is off and pages are never served from the cache.
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wide viewport with overview mode lets a page lay out at its own width and open zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // Geolocation data is kept under the app's private "database" directory.
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        webView.setWebChromeClient(new CommonWebChromeClient(this));
        webView.setWebViewClient(new CommonWebViewClient(this));

        // the page is loaded with a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new LoadUrlTask(this), 500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web_view;
    }
}
