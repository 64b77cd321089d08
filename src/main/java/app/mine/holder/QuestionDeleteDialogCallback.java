/*
 * Confirm and cancel handler for the question delete dialog. On confirm it shows the loading
 * dialog and sends a delete request for the question id through QuestionApi. It passes itself to
 * both result actions, which read its item and adapter. Cancel does nothing.
 */
package app.mine.holder;

import com.norvania.shianxia.model.domain.QuestionListBean;
import app.mine.adapter.QuestionAdapter;
import app.network.api.QuestionApi;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import ui.dialog.CenterDialog.DialogButtonListener;

class QuestionDeleteDialogCallback implements DialogButtonListener {
    final  QuestionViewHolder holder;
    final  QuestionListBean.QuestionBean item;
    final  QuestionAdapter adapter;

    QuestionDeleteDialogCallback(QuestionViewHolder holder,
                              QuestionListBean.QuestionBean item,
                              QuestionAdapter adapter) {
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onConfirm() {
        LoadingDialog.show(holder.getContext());
        QuestionApi api = new QuestionApi();
        api.deleteQuestion(item.getId()).subscribe(new QuestionDeleteSuccessAction(this),
                                            new QuestionDeleteErrorAction(this));
    }

    @Override
    public void onCancel() {
    }
}
