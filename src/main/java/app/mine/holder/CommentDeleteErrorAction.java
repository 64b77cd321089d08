/*
 * Error handler for the comment delete request. It runs ThrowableAction1's handling, then closes
 * the loading dialog opened on confirm, leaving the row in the list.
 */
package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class CommentDeleteErrorAction extends ThrowableAction1 {
    final  CommentDeleteDialogCallback dialogCallback;

    CommentDeleteErrorAction(CommentDeleteDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
