/*
 * Success callback for deleting a comment: closes the loading dialog, shows a toast, removes the
 * comment from the adapter's data list, refreshes the list and then has the activity lower its
 * comment count.
 */
package app.question.detail;

import app.question.adapter.QuestionDetailAdapter;
import app.util.ToastUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import rx.functions.Action1;

class DeleteSuccessAction implements Action1<Void> {
    final DeleteCommentAction holder;

    DeleteSuccessAction(DeleteCommentAction holder) {
        this.holder = holder;
    }

    @Override
    public void call(Void result) {
        LoadingDialog.dismiss();
        ToastUtil.show("删除成功");
        QuestionDetailAdapter adapter = (QuestionDetailAdapter) holder.viewHolder;
        adapter.getDataList().remove(holder.comment);
        adapter.notifyDataSetChanged();
        adapter.notifyCommentDeleted();
    }
}
