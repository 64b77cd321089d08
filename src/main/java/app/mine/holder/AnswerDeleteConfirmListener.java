/*
 * Answers the question delete dialog. On confirm it shows a loading dialog and sends a delete
 * request for the question's id, sending the result to DeleteSuccessAction or DeleteErrorAction.
 * Both actions close that loading dialog and read this listener's fields. Cancel does nothing.
 */
package app.mine.holder;

import app.mine.adapter.QuestionAdapter;
import app.network.api.QuestionApi;
import ui.dialog.CenterDialog.DialogButtonListener;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.QuestionListBean;

class AnswerDeleteConfirmListener implements DialogButtonListener {

    final MultiImageQuestionHolder owner;
    final QuestionListBean.QuestionBean question;
    final QuestionAdapter callback;

    AnswerDeleteConfirmListener(MultiImageQuestionHolder holder, QuestionListBean.QuestionBean bean, QuestionAdapter callback) {
        this.owner = holder;
        this.question = bean;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        LoadingDialog.show(owner.getContext());
        new QuestionApi().deleteQuestion(this.question.getId()).subscribe(new DeleteSuccessAction(this), new DeleteErrorAction(this));
    }

    @Override
    public void onCancel() {
    }
}
