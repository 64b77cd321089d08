/*
 * Handles a failed report: the base ThrowableAction1 handling runs first, then the loading dialog
 * opened by ReportCommentAction is closed.
 */
package app.question.detail;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class ReportErrorHandler extends ThrowableAction1 {
  final ReportCommentAction reportAction;

  ReportErrorHandler(ReportCommentAction reportAction) {
    this.reportAction = reportAction;
  }

  @Override public void call(Throwable throwable) {
    super.call(throwable);
    LoadingDialog.dismiss();
  }
}
