/*
 * On a failed dislike request, runs the base ThrowableAction1 handling and then dismisses the
 * loading dialog that DislikeClickListener showed.
 */
package app.news.comment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 踩失败回调
 */
class DislikeErrorCallback extends ThrowableAction1 {
    final DislikeClickListener listener;

    DislikeErrorCallback(DislikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
