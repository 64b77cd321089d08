/*
 * Shows a news item's detail page in a WebView inside the list. The constructor configures the
 * WebView once. While loadPending is true, onBind loads the item's URL through
 * ServerSetting.redirect, installs ProgressChromeClient and DetailWebViewClient, and exposes a
 * NewsPicBridge to the page's script. DetailWebViewClient clears loadPending when a page finishes,
 * so later binds of the same holder leave the page alone; reload() lets SignupSuccessAction
 * refresh it.
 */
package app.news.comment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.news.detail.NewsPicBridge;
import app.util.LogUtils;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.commonlib.net.ServerSetting;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsDetailBean;

public class NewsDetailViewHolder extends BaseViewHolder<NewsDetailBean> {
    private WebView webView;
    //标志位，是否第一次加载页面
    boolean loadPending = true;


    @SuppressLint("SetJavaScriptEnabled")
    public NewsDetailViewHolder(View view) {
        super(view);

        this.webView = (WebView) findView(R.id.ugc_post_detail_web_view);

        //WebView Config
        webView.getSettings().setBuiltInZoomControls(true);
        // Script must be enabled for the page to call the bridge that onBind adds.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Every load goes to the network even though the app cache is enabled.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // Every request from this WebView carries the default user agent followed by ";
        // android_app/1.0.0".
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "; android_app/1.0.0");
        webView.setFocusable(false);
    }

    public void reload() {
        webView.reload();
    }

    @Override
    public void onBind(final NewsDetailBean newsDetailBean, int i, RecyclerView.Adapter adapter) {
        if (loadPending) {
            LogUtils.log("url: " + newsDetailBean.getUrl());
            webView.loadUrl(ServerSetting.redirect(newsDetailBean.getUrl()));
            webView.setWebChromeClient(new ProgressChromeClient(this, adapter));
            webView.setWebViewClient(new DetailWebViewClient(this, adapter));

            // Building the bridge here also starts its picture prefetch; the page reaches the
            // bridge under the name fl_ugc_js.
            NewsPicBridge bridge = new NewsPicBridge(this, newsDetailBean);
            webView.addJavascriptInterface(bridge, "fl_ugc_js");
        }


    }


}
