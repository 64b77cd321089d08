/*
 * Handles a failed load-more on the question list by letting the base class process the error,
 * then undoing the page step.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class LoadMoreErrorAction extends ThrowableAction1 {

    final QuestionListActivity activity;

    LoadMoreErrorAction(QuestionListActivity qla) {
        activity = qla;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        // Undoes the increment made in loadMore so a retry asks for the same page again: 2 becomes
        // 3 for the request and goes back to 2 here.
        activity.pageNum--;
        activity.recyclerView.loadMoreFailed();

    }
}
