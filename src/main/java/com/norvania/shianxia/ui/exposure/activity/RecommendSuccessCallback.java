/*
 * Success handler for the recommendation submit: the empty Void result is ignored, the loading
 * dialog is dismissed, a success toast is shown and the owning listener's activity is finished.
 */
package com.norvania.shianxia.ui.exposure.activity;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import rx.functions.Action1;

class RecommendSuccessCallback implements Action1<Void> {
    final RecommendClickListener owner;

    RecommendSuccessCallback(RecommendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();

        ToastUtil.showToast("推荐成功");
        owner.activity.finish();
    }
}
