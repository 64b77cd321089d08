/*
 * Failure handler for the detail load: after the base throwable handling it switches the detail
 * activity's loading layout to its error state.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

/**
 * 功能：详情加载结果
 * <p>
 */

class DetailLoadErrorAction extends ThrowableAction1 {

    final QuestionDetailLoadAction loadAction;

    DetailLoadErrorAction(QuestionDetailLoadAction loadAction) {
        this.loadAction = loadAction;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);

        loadAction.activity.loadingLayout.showError();
    }
}
