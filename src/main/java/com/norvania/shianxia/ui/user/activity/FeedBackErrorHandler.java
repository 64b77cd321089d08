/*
 * Error callback for submitting feedback that passes the throwable to the base ThrowableAction1
 * and then dismisses the static loading dialog, leaving the activity open.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class FeedBackErrorHandler extends ThrowableAction1 {
    private final FeedBackSubmitListener holder;

    FeedBackErrorHandler(FeedBackSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void call(Throwable throwable){
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
