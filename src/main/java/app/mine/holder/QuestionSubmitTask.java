/*
 * Handles the buttons of a confirmation dialog for one question. Cancel does nothing. Confirm
 * shows a loading dialog over the holder's context and asks QuestionApi to delete the question by
 * its id, with the outcome going to AnswerDeleteSuccessAction or AnswerDeleteErrorAction.
 */
package app.mine.holder;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.QuestionListBean;

import app.mine.adapter.QuestionAdapter;
import app.network.api.QuestionApi;
import ui.dialog.CenterDialog;

class QuestionSubmitTask implements CenterDialog.DialogButtonListener {
    final SingleImageQuestionHolder holder;
    final QuestionListBean.QuestionBean data;
    final QuestionAdapter listener;

    QuestionSubmitTask(SingleImageQuestionHolder imageQuestionHolder, QuestionListBean.QuestionBean questionBean, QuestionAdapter adapter) {
        this.holder = imageQuestionHolder;
        this.data = questionBean;
        this.listener = adapter;
    }

    @Override // ui.dialog.CenterDialog.DialogButtonListener
    public void onCancel() {
    }

    @Override // ui.dialog.CenterDialog.DialogButtonListener
    public void onConfirm() {
        LoadingDialog.show(this.holder.getContext());
        QuestionApi api = new QuestionApi();
        // Both actions get this task, so they can reach the holder, the question and the adapter
        // through its fields.
        api.deleteQuestion(this.data.getId()).subscribe(new AnswerDeleteSuccessAction(this), new AnswerDeleteErrorAction(this));
    }
}
