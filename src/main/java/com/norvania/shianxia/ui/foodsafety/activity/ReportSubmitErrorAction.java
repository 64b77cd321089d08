/*
 * Handles a failed report submission: the base class's error handling runs first, then the loading
 * dialog is dismissed so that the form can be used again.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class ReportSubmitErrorAction extends ThrowableAction1 {
    final ReportCheckTakePictureActivity activity;

    ReportSubmitErrorAction(ReportCheckTakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
