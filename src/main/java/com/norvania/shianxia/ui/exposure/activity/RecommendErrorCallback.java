/*
 * Error handler for the recommendation submit: ThrowableAction1 handles the throwable first, then
 * the loading dialog is dismissed; the activity is not finished, so the form stays open.
 */
package com.norvania.shianxia.ui.exposure.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class RecommendErrorCallback extends ThrowableAction1 {
    final RecommendClickListener owner;

    RecommendErrorCallback(RecommendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
