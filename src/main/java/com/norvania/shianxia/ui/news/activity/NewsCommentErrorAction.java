/*
 * Error handler for a next page of comments. After the base handling, it steps currentPage back
 * and marks load-more as failed, so a retry asks for the same page.
 */
package com.norvania.shianxia.ui.news.activity;

class NewsCommentErrorAction extends com.norvania.commonlib.net.retrofit.ThrowableAction1 {
    final NewsDetailActivity activity;

    NewsCommentErrorAction(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.currentPage--;
        activity.recyclerView.loadMoreFailed();
    }
}
