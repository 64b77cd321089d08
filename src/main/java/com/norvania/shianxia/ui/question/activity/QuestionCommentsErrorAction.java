/*
 * Reports a failed comment load on the question detail screen. After the base handling, the
 * parent's refresh flag picks either the loading layout's error view (true) or a failed pull
 * refresh (false).
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class QuestionCommentsErrorAction extends ThrowableAction1 {
    final QuestionDetailRefreshAction parent;

    QuestionCommentsErrorAction(QuestionDetailRefreshAction parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        if (parent.refresh) {
            parent.activity.loadingLayout.showError();
        } else {
            parent.activity.recyclerView.refreshFailed();
        }
    }
}
