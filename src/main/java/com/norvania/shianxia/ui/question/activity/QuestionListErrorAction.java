/*
 * Handles a failed first load of the question list: the base class processes the error, then the
 * loading layout shows its error state, where RetryClickListener can start a refresh.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class QuestionListErrorAction extends ThrowableAction1 {

    final QuestionListActivity activity;

    QuestionListErrorAction(QuestionListActivity qla) {
        activity = qla;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
