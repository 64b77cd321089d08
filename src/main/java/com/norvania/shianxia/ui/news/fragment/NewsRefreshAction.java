/*
 * Applies a fresh page-1 response from loadNews. It rebuilds the list with the optional leading
 * banner, replacing all pages loaded so far. Paging is reset to page 1 with the new totalPages and
 * cursor.
 */
package com.norvania.shianxia.ui.news.fragment;

import com.norvania.commonlib.base.BaseBean;
import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.NewsBannerBean;
import com.norvania.shianxia.model.domain.NewsListBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class NewsRefreshAction implements Action1<NewsListBean> {

    final NewsListFragment fragment;

    /**
     * True when the request came from the error layout's retry, false for a pull refresh.
     */
    final boolean refresh;

    NewsRefreshAction(NewsListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(NewsListBean newsListBean) {
        List<BaseBean> list = new ArrayList<>();
        if (fragment.getCategory().getList() != null && !fragment.getCategory().getList().isEmpty()) {
            NewsBannerBean banner = new NewsBannerBean();
            banner.setBannerList(fragment.getCategory().getList());
            list.add(banner);
        }
        list.addAll(newsListBean.getList());
        fragment.newsAdapter.setData(list);
        fragment.currentPage = 1;
        fragment.totalPages = NumberUtil.parseInt(newsListBean.getTotalpage());
        fragment.cursor = newsListBean.getCursor();
        if (refresh) {
            // The adapter is attached only if none is set yet. This covers a retry after the first
            // page failed and the adapter was never attached.
            if (fragment.recyclerView.getAdapter() == null) {
                fragment.recyclerView.setAdapter(fragment.newsAdapter);
            }
            fragment.loadingLayout.showContent();
        } else {
            fragment.recyclerView.refreshComplete();
        }
    }
}
