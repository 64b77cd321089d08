/*
 * Runs the deletion chosen from a comment's long-press dialog. It shows a loading dialog, sends
 * the comment id to commentApi.deleteComment, and subscribes DeleteSuccessAction for the result
 * and DeleteCommentErrorHandler, which closes the loading dialog, for failure.
 */
package app.question.detail;

import android.support.v7.widget.RecyclerView;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;

import ui.dialog.BottomDialog;

class DeleteCommentAction implements BottomDialog.ItemSelectListener {
  final CommentViewHolder owner;
  final QuestionCommentListBean.CommentBean comment;
  final RecyclerView.Adapter viewHolder;

  DeleteCommentAction(CommentViewHolder owner, QuestionCommentListBean.CommentBean comment,
                      RecyclerView.Adapter viewHolder) {
    this.owner = owner;
    this.comment = comment;
    this.viewHolder = viewHolder;
  }


  /**
   * Position and option are ignored, since the dialog holds one item.
   */
  @Override public void onItemSelected(int position, String option) {
    LoadingDialog.show(owner.getContext());
    owner.commentApi.deleteComment(comment.getId())
                    .subscribe(new DeleteSuccessAction(this),
                       new DeleteCommentErrorHandler(this));
  }
}
