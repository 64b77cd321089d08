/*
 * Error callback for a like request: runs the base class's throwable handling, then dismisses the
 * loading dialog LikeClickListener opened.
 */
package app.question.detail;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class LikeErrorAction extends ThrowableAction1 {
    final LikeClickListener listener;

    LikeErrorAction(LikeClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
