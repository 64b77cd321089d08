/*
 * On a failed like request, runs the base ThrowableAction1 handling and then dismisses the loading
 * dialog that LikeClickListener showed.
 */
package app.news.comment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 点赞失败回调
 */
class LikeErrorCallback extends ThrowableAction1 {
    final LikeClickListener listener;

    LikeErrorCallback(LikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
