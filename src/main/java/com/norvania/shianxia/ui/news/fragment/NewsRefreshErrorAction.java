/*
 * Reports a failed page-1 reload. A retry from the error layout shows the error state again, while
 * a pull refresh only marks the refresh as failed and keeps the current list.
 */
package com.norvania.shianxia.ui.news.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class NewsRefreshErrorAction extends ThrowableAction1 {

    final NewsListFragment fragment;

    final boolean refresh;

    NewsRefreshErrorAction(NewsListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        if (refresh) {
            fragment.loadingLayout.showError();
        } else {
            fragment.recyclerView.refreshFailed();
        }
    }
}
