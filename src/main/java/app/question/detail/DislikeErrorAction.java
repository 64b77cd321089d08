/*
 * Error callback for a dislike request: runs the base class's throwable handling, then dismisses
 * the loading dialog DislikeClickListener opened.
 */
package app.question.detail;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class DislikeErrorAction extends ThrowableAction1 {
    final DislikeClickListener listener;

    DislikeErrorAction(DislikeClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
