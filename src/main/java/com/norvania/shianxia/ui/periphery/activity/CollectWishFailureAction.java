/*
 * Error handler for the wish submission started by SubmitWishClickListener. It runs the base
 * ThrowableAction1 handling, closes the loading dialog that listener opened, and shows a failure
 * toast.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.util.ToastUtil;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class CollectWishFailureAction extends ThrowableAction1 {

    final SubmitWishClickListener clickListener;

    CollectWishFailureAction(SubmitWishClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
        ToastUtil.show("发布集心愿失败");
    }
}
