/*
 * Handles a failed comment deletion: after the base ThrowableAction1 handling runs, it closes the
 * loading dialog that DeleteCommentAction opened.
 */
package app.question.detail;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class DeleteCommentErrorHandler extends ThrowableAction1 {
  final DeleteCommentAction owner;

  DeleteCommentErrorHandler(DeleteCommentAction owner) {
    this.owner = owner;
  }

  @Override public void call(Throwable throwable) {
    super.call(throwable);
    LoadingDialog.dismiss();
  }
}
