/*
 * Runs the report chosen from the long-press dialog on another user's comment. It shows a loading
 * dialog and calls reportApi.reportUser with the comment id and the fixed "5". The call ends in
 * ReportSuccessHandler or ReportErrorHandler, and both close the dialog. Position and option are
 * ignored.
 */
package app.question.detail;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;

import ui.dialog.BottomDialog;

class ReportCommentAction implements BottomDialog.ItemSelectListener {
  final CommentViewHolder owner;
  final QuestionCommentListBean.CommentBean comment;

  ReportCommentAction(CommentViewHolder owner, QuestionCommentListBean.CommentBean comment) {
    this.owner = owner;
    this.comment = comment;
  }

  @Override public void onItemSelected(int position, String option) {
    LoadingDialog.show(owner.getContext());
    owner.reportApi.reportUser(comment.getId(), "5")
                   .subscribe(new ReportSuccessHandler(this),
                      new ReportErrorHandler(this));
  }
}
