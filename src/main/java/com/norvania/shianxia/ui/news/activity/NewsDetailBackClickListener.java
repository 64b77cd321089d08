/*
 * Click listener that closes NewsDetailActivity by calling finish on it.
 */
package com.norvania.shianxia.ui.news.activity;

import android.view.View;

class NewsDetailBackClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailBackClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
