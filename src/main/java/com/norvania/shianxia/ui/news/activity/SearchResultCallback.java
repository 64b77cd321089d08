/*
 * Handles a further page of search results: it appends the items to NewsSearchActivity's adapter
 * and stores the new page, total page count and cursor.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.shianxia.model.domain.NewsListBean;
import app.util.NumberUtil;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback implements Action1<NewsListBean> {
    final NewsSearchActivity activity;

    SearchResultCallback(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    @Override
    public void call(NewsListBean newsListBean) {
        // Items are copied into a new raw list before being added to the adapter.
        List arrayList = new ArrayList();
        arrayList.addAll(newsListBean.getList());
        this.activity.resultAdapter.addData(arrayList);
        this.activity.currentPage = NumberUtil.parseInt(newsListBean.getPage());
        this.activity.totalPages = NumberUtil.parseInt(newsListBean.getTotalpage());
        this.activity.cursor = newsListBean.getCursor();
        // Ends the list's load-more state once the new items are in.
        this.activity.resultList.loadMoreComplete();
    }
}
