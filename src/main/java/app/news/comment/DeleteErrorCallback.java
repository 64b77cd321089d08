/*
 * On a failed delete, runs the base ThrowableAction1 handling and then dismisses the loading
 * dialog that DeleteConfirmListener showed.
 */
package app.news.comment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 删除失败回调
 */
class DeleteErrorCallback extends ThrowableAction1 {
    final DeleteConfirmListener listener;

    DeleteErrorCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
