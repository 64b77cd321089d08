/*
 * Handles page events for the news detail WebView: the first finished load closes the adapter's
 * comments and clears the holder's loadPending flag, and from then on every link the page follows
 * opens in CommonWebActivity instead of in place.
 */
package app.news.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.home.adapter.NewsDetailAdapter;
import app.util.LogUtils;

import com.norvania.shianxia.ui.main.activity.CommonWebActivity;

class DetailWebViewClient extends WebViewClient {
    final NewsDetailViewHolder viewHolder;
    final RecyclerView.Adapter adapter;

    DetailWebViewClient(NewsDetailViewHolder viewHolder, RecyclerView.Adapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // The adapter cast requires a NewsDetailAdapter. Clearing loadPending stops onBind from
        // loading again and switches link handling to new activities.
        super.onPageFinished(webView, str);
        ((NewsDetailAdapter) this.adapter).closeComments();
        this.viewHolder.loadPending = false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        LogUtils.log("shouldOverrideUrlLoading url: " + str);
        // Returning true cancels the WebView's own navigation; while loadPending is still true, or
        // when starting the activity throws, the default handling lets the WebView load the URL
        // itself.
        try {
            if (!this.viewHolder.loadPending) {
                Intent intent = new Intent(this.viewHolder.getContext(), CommonWebActivity.class);
                intent.putExtra("url", str);
                this.viewHolder.getContext().startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
