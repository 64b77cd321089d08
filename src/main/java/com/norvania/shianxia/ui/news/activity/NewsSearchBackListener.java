/*
 * Click listener that closes NewsSearchActivity by calling finish on it, whichever view was
 * clicked.
 */
package com.norvania.shianxia.ui.news.activity;

import android.view.View;

class NewsSearchBackListener implements View.OnClickListener {
    final NewsSearchActivity activity;

    NewsSearchBackListener(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
