/*
 * Handles a loaded next page of the user's questions. addData appends to the rows already shown,
 * and the response's page index and page count are copied to the activity before the load-more
 * indicator is closed.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.QuestionListBean;

class MyQuestionNextPageAction implements rx.functions.Action1<QuestionListBean> {
    final MyQuestionActivity activity;

    MyQuestionNextPageAction(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(QuestionListBean questionListBean) {
        activity.adapter.addData(questionListBean.getList());
        activity.pageIndex = NumberUtil.toInt(questionListBean.getPage());
        activity.pageCount = NumberUtil.toInt(questionListBean.getTotalpage());
        // cursor takes the value returned with this page.
        activity.cursor = questionListBean.getCursor();
        activity.recyclerView.loadMoreComplete();
    }
}
