/*
 * Handles a failed question detail load by running the base throwable handling and then switching
 * the loading layout to its error view.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class QuestionDetailErrorAction extends ThrowableAction1 {
    final QuestionDetailActivity activity;

    QuestionDetailErrorAction(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
