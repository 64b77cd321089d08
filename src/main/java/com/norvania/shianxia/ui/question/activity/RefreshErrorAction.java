/*
 * Reports a failed load on the question list. After the base handling, the flag given at
 * construction picks the full-screen error view (true) or a failed pull refresh on the list
 * (false).
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class RefreshErrorAction extends ThrowableAction1 {
    final QuestionListActivity activity;
    final boolean refresh;

    RefreshErrorAction(QuestionListActivity activity, boolean refresh) {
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
