/*
 * Appends a further page of search results to the adapter instead of replacing it. It stores page,
 * total pages and cursor on the search activity for the next request and ends the load-more
 * indicator.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.shianxia.model.domain.QuestionListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class SearchResultAction implements Action1<QuestionListBean> {

    final QuestionSearchActivity searchActivity;

    SearchResultAction(QuestionSearchActivity qsa) {
        searchActivity = qsa;
    }

    @Override
    public void call(QuestionListBean bean) {
        searchActivity.adapter.addData(bean.getList());
        searchActivity.page = NumberUtil.parseInt(bean.getPage());
        searchActivity.totalPage = NumberUtil.parseInt(bean.getTotalpage());
        searchActivity.cursor = bean.getCursor();
        searchActivity.recyclerView.loadMoreComplete();
    }
}
