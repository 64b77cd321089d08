/*
 * Handles a failed first-page load: runs the base ThrowableAction1 handling, then shows the
 * loading layout's error state, whose retry calls loadNews(true).
 */
package com.norvania.shianxia.ui.news.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class NewsFirstPageErrorAction extends ThrowableAction1 {

    final NewsListFragment fragment;

    NewsFirstPageErrorAction(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        fragment.loadingLayout.showError();
    }
}
