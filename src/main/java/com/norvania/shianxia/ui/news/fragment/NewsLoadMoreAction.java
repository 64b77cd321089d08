/*
 * Appends a successfully loaded next page to the adapter and ends the load-more state. It then
 * stores the new totalPages and cursor for the following request. currentPage was already raised
 * by loadNextPage.
 */
package com.norvania.shianxia.ui.news.fragment;

import com.norvania.commonlib.base.BaseBean;
import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.NewsListBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class NewsLoadMoreAction implements Action1<NewsListBean> {

    final NewsListFragment fragment;

    NewsLoadMoreAction(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(NewsListBean newsListBean) {
        List<BaseBean> list2 = new ArrayList<>();
        list2.addAll(newsListBean.getList());
        fragment.newsAdapter.addData((List) list2);
        fragment.recyclerView.loadMoreComplete();
        fragment.totalPages = NumberUtil.parseInt(newsListBean.getTotalpage());
        fragment.cursor = newsListBean.getCursor();
    }
}
