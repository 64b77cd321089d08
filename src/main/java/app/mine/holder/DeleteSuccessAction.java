/*
 * After a question delete succeeds, closes the loading dialog, shows a fixed success toast and
 * removes the question from QuestionAdapter by the same id that was sent.
 */
package app.mine.holder;

import app.util.ToastUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import rx.functions.Action1;

class DeleteSuccessAction implements Action1<Void> {
    final AnswerDeleteConfirmListener owner;

    DeleteSuccessAction(AnswerDeleteConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("删除成功");
        owner.callback.removeById(owner.question.getId());
    }
}
