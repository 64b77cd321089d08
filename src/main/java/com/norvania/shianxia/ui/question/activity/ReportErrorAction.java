/*
 * Failure handler paired with ReportSuccessAction: after the base throwable handling it closes the
 * loading dialog and leaves the detail screen as it was.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 功能：错误
 * <p>
 */
class ReportErrorAction extends ThrowableAction1 {

    final QuestionDetailActivity activity;

    ReportErrorAction(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);

        LoadingDialog.dismiss();
    }
}
