/*
 * Error handler for the first load of the detail screen. After the base handling, it switches the
 * loading layout to its error view.
 */
package com.norvania.shianxia.ui.news.activity;

class NewsDetailErrorAction extends com.norvania.commonlib.net.retrofit.ThrowableAction1 {
    final NewsDetailActivity activity;

    NewsDetailErrorAction(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
