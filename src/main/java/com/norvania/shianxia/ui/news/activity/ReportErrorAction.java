/*
 * Error handler for a report request started from the share dialog. After the base handling, it
 * hides the loading dialog that was shown when the report began.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class ReportErrorAction extends com.norvania.commonlib.net.retrofit.ThrowableAction1 {
    final ShareOptionsListener shareReport;

    ReportErrorAction(ShareOptionsListener shareReport) {
        this.shareReport = shareReport;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
