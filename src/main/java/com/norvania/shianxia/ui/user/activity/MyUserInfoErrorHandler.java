/*
 * Error callback for the user info load that passes the throwable to the base ThrowableAction1 and
 * then dismisses the static loading dialog.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class MyUserInfoErrorHandler extends ThrowableAction1 {
    private final MyUserInfoActivity activity;

    MyUserInfoErrorHandler(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable){
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
