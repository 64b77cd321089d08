/*
 * Handles the error layout's retry button: reloads page 1 with isFirst true, so the handlers
 * update the loading layout.
 */
package com.norvania.shianxia.ui.news.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final NewsListFragment fragment;

    RetryClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadNews(true);
    }
}
