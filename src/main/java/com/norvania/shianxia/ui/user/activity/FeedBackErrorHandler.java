package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ErrorAction;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class FeedBackErrorHandler extends ErrorAction {
    private final FeedBackSubmitListener holder;

    FeedBackErrorHandler(FeedBackSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void call(Throwable throwable){
        // Base handling first, then the dialog closes; the screen stays open.
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
