package com.norvania.shianxia.ui.exposure.activity;

import com.norvania.commonlib.net.retrofit.ErrorAction;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class RecommendErrorCallback extends ErrorAction {
    final RecommendClickListener owner;

    RecommendErrorCallback(RecommendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        // The base action handles the error first; the screen stays open, so the user can submit
        // again.
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
