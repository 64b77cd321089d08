/*
 * Failure handler for question deletion: it runs the base throwable handling and closes the
 * loading dialog, without finishing the detail screen.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 功能：删除错误
 * <p>
 */
class DeleteErrorAction extends ThrowableAction1 {

    final DeleteConfirmListener listener;

    DeleteErrorAction(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);

        LoadingDialog.dismiss();
    }
}
