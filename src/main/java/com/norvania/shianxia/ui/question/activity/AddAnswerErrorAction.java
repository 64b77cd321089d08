/*
 * Error handler for submitting an answer: after the base throwable handling it closes the loading
 * dialog that CommentSubmitListener opened before the request.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 功能：添加回复失败
 * <p>
 */
class AddAnswerErrorAction extends ThrowableAction1 {

    final CommentSubmitListener listener;

    AddAnswerErrorAction(CommentSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);

        LoadingDialog.dismiss();
    }
}
