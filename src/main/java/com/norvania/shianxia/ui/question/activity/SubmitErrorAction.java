/*
 * Failure handler for creating a question: after the base throwable handling it closes the loading
 * dialog and keeps the form open with its input.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 功能：提交错误
 * <p>
 */

class SubmitErrorAction extends ThrowableAction1 {

    final QuestionSubmitActivity activity;

    SubmitErrorAction(QuestionSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);

        LoadingDialog.dismiss();
    }
}
