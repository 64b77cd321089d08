/*
 * Reports a failed detail refresh. After the base throwable handling, a true refresh flag shows
 * the loading layout's error view, and a false one marks the list's pull refresh as failed.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class QuestionDetailRefreshErrorAction extends ThrowableAction1 {
    final QuestionDetailActivity activity;
    final boolean refresh;

    QuestionDetailRefreshErrorAction(QuestionDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        if (refresh) {
            activity.loadingLayout.showError();
        } else {
            activity.recyclerView.refreshFailed();
        }
    }
}
