/*
 * Handles a failed next-page load: lowers currentPage again so a retry through LoadListener
 * requests the same page, then shows the list's load-more failure state.
 */
package com.norvania.shianxia.ui.news.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class NewsLoadMoreErrorAction extends ThrowableAction1 {

    final NewsListFragment fragment;

    NewsLoadMoreErrorAction(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        fragment.currentPage--;
        fragment.recyclerView.loadMoreFailed();
    }
}
