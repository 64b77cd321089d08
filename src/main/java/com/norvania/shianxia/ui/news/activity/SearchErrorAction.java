/*
 * Error handler for a search page. Without any base handling, it undoes loadNextPage's increment
 * of currentPage and marks load-more as failed, so a retry asks for the same page.
 */
package com.norvania.shianxia.ui.news.activity;

import rx.functions.Action1;

class SearchErrorAction implements Action1<Throwable> {
    final NewsSearchActivity activity;

    SearchErrorAction(NewsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable e) {
        activity.currentPage--;
        activity.resultList.loadMoreFailed();
    }
}
