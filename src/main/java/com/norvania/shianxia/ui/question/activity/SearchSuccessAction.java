/*
 * Completes a new search: closes the loading dialog, attaches the adapter on the first search,
 * replaces the results and resets the paging state for later load-more calls.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.QuestionListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class SearchSuccessAction implements Action1<QuestionListBean> {

    final SearchSubmitClickListener presenter;

    SearchSuccessAction(SearchSubmitClickListener ssc) {
        presenter = ssc;
    }

    @Override
    public void call(QuestionListBean questionListBean) {
        LoadingDialog.dismiss();
        // The adapter is attached only on the first successful search; later searches reuse it and
        // just swap its data.
        if (presenter.searchActivity.recyclerView.getAdapter() == null) {
            presenter.searchActivity.recyclerView.setAdapter(presenter.searchActivity.adapter);
        }
        presenter.searchActivity.adapter.setData(questionListBean.getList());
        presenter.searchActivity.page = NumberUtil.parseInt(questionListBean.getPage());
        presenter.searchActivity.totalPage = NumberUtil.parseInt(questionListBean.getTotalpage());
        // The returned cursor overwrites the cursor field.
        presenter.searchActivity.cursor = questionListBean.getCursor();

    }
}
