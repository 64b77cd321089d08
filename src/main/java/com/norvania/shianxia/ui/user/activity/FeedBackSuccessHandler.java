/*
 * Success callback for submitting feedback: it dismisses the loading dialog, toasts a success
 * message and finishes the activity reached through the holder listener's activity field.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;
import rx.functions.Action1;

class FeedBackSuccessHandler implements Action1<Void> {
    private final FeedBackSubmitListener holder;

    FeedBackSuccessHandler(FeedBackSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid){
        LoadingDialog.dismiss();
        ToastUtil.show("反馈成功");
        holder.activity.finish();
    }
}
