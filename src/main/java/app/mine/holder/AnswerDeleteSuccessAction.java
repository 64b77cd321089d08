/*
 * Success handler for a delete request tied to a QuestionSubmitTask. It closes the loading dialog,
 * shows a "deleted" toast, then asks the task's listener to remove the entry with the id of the
 * task's data.
 */
package app.mine.holder;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

class AnswerDeleteSuccessAction implements Action1<Void> {
    final  QuestionSubmitTask holder;

    AnswerDeleteSuccessAction(QuestionSubmitTask holder) {
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("删除成功");
        holder.listener.removeById(holder.data.getId());
    }
}
