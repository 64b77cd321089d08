/*
 * Handles the first page of a new search, replacing earlier results instead of appending to them.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.NewsListBean;
import app.util.NumberUtil;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

class SearchSuccessCallback implements Action1<NewsListBean> {
    final SearchClickListener owner;

    SearchSuccessCallback(SearchClickListener searchClickListener) {
        this.owner = searchClickListener;
    }

    @Override
    public void call(NewsListBean newsListBean) {
        LoadingDialog.dismiss();
        List arrayList = new ArrayList();
        arrayList.addAll(newsListBean.getList());
        // The adapter is attached to the list only on the first successful search.
        if (this.owner.activity.resultList.getAdapter() == null) {
            this.owner.activity.resultList.setAdapter(this.owner.activity.resultAdapter);
        }
        // Clears any no-more-data state left by an earlier query so the new results can page
        // again.
        this.owner.activity.resultList.setNoMoreData(false);
        this.owner.activity.resultAdapter.setData(arrayList);
        // Example: page "1" and totalpage "3" leave currentPage 1 and totalPages 3 for later page
        // loads.
        this.owner.activity.currentPage = NumberUtil.parseInt(newsListBean.getPage());
        this.owner.activity.totalPages = NumberUtil.parseInt(newsListBean.getTotalpage());
        this.owner.activity.cursor = newsListBean.getCursor();
    }
}
