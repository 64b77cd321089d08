/*
 * Success handler for a report request: it closes the loading dialog and shows a report-succeeded
 * toast, leaving the detail screen open.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;
import rx.functions.Action1;

/**
 * 功能：举报成功
 * <p>
 */
class ReportSuccessAction implements Action1<Void> {

    final QuestionDetailActivity activity;

    ReportSuccessAction(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("举报成功");
    }
}
