/*
 * Opens the detail screen for a tapped search result.
 */
package com.norvania.shianxia.ui.news.activity;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.NewsListBean;

class NewsSearchItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final NewsSearchActivity activity;

    NewsSearchItemClickListener(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    @Override
    public void onItemClick(int i) {
        // Items that are not a NewsBean are ignored. A NewsBean's id, title, author and url go to
        // NewsDetailActivity with news_type 1. It is started for a result with request code 2, and
        // its finish sends back comment_num and id.
        if (this.activity.resultAdapter.getData().get(i) instanceof NewsListBean.NewsBean) {
            NewsListBean.NewsBean newsBean = (NewsListBean.NewsBean) this.activity.resultAdapter.getData().get(i);
            Intent intent = new Intent(this.activity, NewsDetailActivity.class);
            intent.putExtra("id", newsBean.getId());
            intent.putExtra("title", newsBean.getTitle());
            intent.putExtra("author", newsBean.getAuthor());
            intent.putExtra("news_type", 1);
            intent.putExtra("url", newsBean.getUrl());
            this.activity.startActivityForResult(intent, 2);
        }
    }
}
