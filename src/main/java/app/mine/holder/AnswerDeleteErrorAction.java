/*
 * Error handler for a delete request started from a QuestionSubmitTask. It runs ThrowableAction1's
 * own error handling first, then closes the loading dialog.
 */
package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class AnswerDeleteErrorAction extends ThrowableAction1 {
    final QuestionSubmitTask holder;

    AnswerDeleteErrorAction(QuestionSubmitTask holder) {
        this.holder = holder;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
