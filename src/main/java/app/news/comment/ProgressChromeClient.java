/*
 * Forwards the detail WebView's load progress to the adapter, which must be a NewsDetailAdapter
 * for the cast to succeed.
 */
package app.news.comment;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.home.adapter.NewsDetailAdapter;

class ProgressChromeClient extends WebChromeClient {
    final NewsDetailViewHolder viewHolder;
    final RecyclerView.Adapter adapter;

    ProgressChromeClient(NewsDetailViewHolder viewHolder, RecyclerView.Adapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // Progress runs from 0 to 100 and is passed on unchanged at every change.
        super.onProgressChanged(webView, i);
        ((NewsDetailAdapter) this.adapter).openCommentDetail(i);
    }
}
