/*
 * Confirm and cancel handler for the comment delete dialog. On confirm it shows the loading dialog
 * and sends a delete request for the comment id through QuestionApi. It passes itself to the
 * success and error actions, which read its item and adapter and close the loading dialog. Cancel
 * does nothing.
 */
package app.mine.holder;

import com.norvania.shianxia.model.domain.MyCommentBean;
import app.mine.adapter.CommentAdapter;
import app.network.api.QuestionApi;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import ui.dialog.CenterDialog.DialogButtonListener;

class CommentDeleteDialogCallback implements DialogButtonListener {
    final  CommentViewHolder holder;
    final  MyCommentBean.ListBean item;
    final  CommentAdapter adapter;

    CommentDeleteDialogCallback(CommentViewHolder holder,
                              MyCommentBean.ListBean item,
                              CommentAdapter adapter) {
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onConfirm() {
        LoadingDialog.show(holder.getContext());
        LoadingDialog.show(holder.getContext());
        QuestionApi api = new QuestionApi();
        api.deleteComment(item.getId())
                .subscribe(new CommentDeleteSuccessAction(this), new CommentDeleteErrorAction(this));
    }

    @Override
    public void onCancel() {
    }
}
