/*
 * Error callback that passes the throwable to the base ThrowableAction1 first and then dismisses
 * the static LoadingDialog, leaving the activity open.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class ConsummateUserInfoErrorHandler extends ThrowableAction1 {
    private final ConsummateUserInfoActivity activity;

    ConsummateUserInfoErrorHandler(ConsummateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable){
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
