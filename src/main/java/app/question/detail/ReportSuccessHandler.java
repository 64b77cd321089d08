/*
 * Handles a completed report: it closes the loading dialog opened by ReportCommentAction and then
 * shows a confirmation toast.
 */
package app.question.detail;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;
import rx.functions.Action1;

class ReportSuccessHandler implements Action1<Void> {
  final ReportCommentAction reportAction;

  ReportSuccessHandler(ReportCommentAction reportAction) {
    this.reportAction = reportAction;
  }

  @Override public void call(Void aVoid) {
    LoadingDialog.dismiss();
    ToastUtil.show("举报成功");
  }
}
