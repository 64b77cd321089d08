/*
 * Error callback for NewsListActivity requests; it runs only ThrowableAction1's own handling and
 * does nothing with the activity.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class NewsListErrorHandler extends ThrowableAction1 {
    final NewsListActivity activity;

    NewsListErrorHandler(NewsListActivity newsListActivity) {
        this.activity = newsListActivity;
    }

    @Override
    public void call(Throwable th) {
        super.call(th);
    }
}
