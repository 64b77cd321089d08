/*
 * Success handler for a report request. It hides the loading dialog and shows a toast saying the
 * report succeeded; the response carries no data.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;
import rx.functions.Action1;

class ReportSuccessAction implements Action1<Void> {
    final ShareOptionsListener shareReport;

    ReportSuccessAction(ShareOptionsListener shareReport) {
        this.shareReport = shareReport;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("举报成功");
    }
}
