/*
 * Failure handler for a search page: it steps page back so the next loadMore asks for the same
 * page again, and marks the load-more footer as failed.
 */
package com.norvania.shianxia.ui.question.activity;

import rx.functions.Action1;

/**
 * 功能：搜索加载失败
 *
 */
class SearchLoadErrorAction implements Action1<Throwable> {

    final QuestionSearchActivity searchActivity;

    SearchLoadErrorAction(QuestionSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void call(Throwable throwable) {
        searchActivity.page--;
        searchActivity.recyclerView.loadMoreFailed();
    }

}
