/*
 * Click listener that closes NewsListActivity by calling finish on it, whichever view was clicked.
 */
package com.norvania.shianxia.ui.news.activity;

import android.view.View;

class NewsListBackListener implements View.OnClickListener {
    final NewsListActivity activity;

    NewsListBackListener(NewsListActivity newsListActivity) {
        this.activity = newsListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
