package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.net.retrofit.ErrorAction;

class NewsListErrorHandler extends ErrorAction {
    final NewsListActivity activity;

    NewsListErrorHandler(NewsListActivity newsListActivity) {
        this.activity = newsListActivity;
    }

    @Override
    public void call(Throwable th) {
        super.call(th);
    }
}
