/*
 * Error handler for posting a comment. After the base handling, it hides the global loading
 * dialog, while the listener's comment dialog stays open.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class AddCommentErrorAction extends com.norvania.commonlib.net.retrofit.ThrowableAction1 {
    final CommentSubmitListener holder;

    AddCommentErrorAction(CommentSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
