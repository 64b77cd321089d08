/*
 * Click listener that makes NewsDetailActivity load its first page again through loadFirstPage.
 */
package com.norvania.shianxia.ui.news.activity;

import android.view.View;

class DetailButtonClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    DetailButtonClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadFirstPage();
    }
}
