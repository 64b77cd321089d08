package com.norvania.shianxia.ui.user.activity;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.QuestionListBean;

/**
 * Adds a page of the user's own questions to the end of the list and saves the paging state.
 */
class MyQuestionLoadAction implements rx.functions.Action1<QuestionListBean> {
    final MyQuestionActivity activity;

    MyQuestionLoadAction(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(QuestionListBean questionListBean) {
        activity.adapter.addData(questionListBean.getList());
        activity.pageIndex = NumberUtil.toInt(questionListBean.getPage());
        activity.pageCount = NumberUtil.toInt(questionListBean.getTotalpage());
        // keyword takes the cursor returned with this page.
        activity.keyword = questionListBean.getCursor();
        activity.recyclerView.loadMoreComplete();
    }
}
