/*
 * Opens the news detail screen for a tapped list item, passing its id, title, author, url and a
 * fixed news type as extras.
 */
package com.norvania.shianxia.ui.news.fragment;

import android.content.Intent;

import app.util.analytics.AnalyticsUtils;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.NewsListBean;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;

class NewsItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Banner rows are not NewsBean, so tapping them does nothing.
        if (fragment.newsAdapter.getData().get(position) instanceof NewsListBean.NewsBean) {
            AnalyticsUtils.trackEvent(fragment.getActivity(), "NewClickList");
            NewsListBean.NewsBean news = (NewsListBean.NewsBean) fragment.newsAdapter.getData().get(position);
            Intent intent = new Intent(fragment.getContext(), NewsDetailActivity.class);
            intent.putExtra("id", news.getId());
            intent.putExtra("title", news.getTitle());
            intent.putExtra("author", news.getAuthor());
            intent.putExtra("news_type", 1);
            intent.putExtra("url", news.getUrl());
            // Request code 2 is the code NewsListFragment.onActivityResult matches when it updates
            // this item's comment and view counts on return.
            fragment.startActivityForResult(intent, 2);
        }
    }
}
