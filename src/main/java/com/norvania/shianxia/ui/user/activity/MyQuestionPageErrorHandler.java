/*
 * Failure path of a next-page question request: after the base error handling, it steps pageIndex
 * back by one and marks the list's load-more as failed.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyQuestionPageErrorHandler extends ThrowableAction1 {

    final MyQuestionActivity activity;

    MyQuestionPageErrorHandler(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.pageIndex--;
        activity.recyclerView.loadMoreFailed();
    }
}
