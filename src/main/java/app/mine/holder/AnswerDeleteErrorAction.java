package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ErrorAction;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class AnswerDeleteErrorAction extends ErrorAction {
    final QuestionSubmitTask holder;

    AnswerDeleteErrorAction(QuestionSubmitTask holder) {
        this.holder = holder;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        // Closes the loading dialog; nothing is removed from the list.
        LoadingDialog.dismiss();
    }
}
