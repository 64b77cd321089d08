package com.norvania.shianxia.ui.exposure.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * Error handler for submitting a report: runs the standard error handling,
 * then dismisses the loading dialog.
 */
class ReportErrorSubscriber extends ThrowableAction1 {

    final IWantExposureActivity activity;

    ReportErrorSubscriber(IWantExposureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        // The base error handling runs first. The dialog is then dismissed so that every error
        // ends the loading state.
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
