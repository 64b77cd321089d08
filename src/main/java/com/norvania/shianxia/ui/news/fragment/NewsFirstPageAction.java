/*
 * Handles the first successful news response requested by loadData. It builds the adapter's list
 * with an optional banner row on top and attaches the adapter to the list view. It also records
 * currentPage, totalPages and cursor, which loadNextPage reads later.
 */
package com.norvania.shianxia.ui.news.fragment;

import com.norvania.commonlib.base.BaseBean;
import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.NewsBannerBean;
import com.norvania.shianxia.model.domain.NewsListBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class NewsFirstPageAction implements Action1<NewsListBean> {

    final NewsListFragment fragment;

    NewsFirstPageAction(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(NewsListBean newsListBean) {
        List<BaseBean> list = new ArrayList<>();
        // A banner row is added only when the category's list is non-null and non-empty. With no
        // banner, position 0 is the first news item.
        if (fragment.getCategory().getList() != null && !fragment.getCategory().getList().isEmpty()) {
            NewsBannerBean banner = new NewsBannerBean();
            banner.setBannerList(fragment.getCategory().getList());
            list.add(banner);
        }
        list.addAll(newsListBean.getList());
        fragment.newsAdapter.setData(list);
        // The adapter is first attached here, not in initView, so the list stays empty until page
        // 1 arrives.
        fragment.recyclerView.setAdapter(fragment.newsAdapter);
        fragment.currentPage = NumberUtil.parseInt(newsListBean.getPage());
        fragment.totalPages = NumberUtil.parseInt(newsListBean.getTotalpage());
        fragment.cursor = newsListBean.getCursor();
        fragment.loadingLayout.showContent();
    }
}
