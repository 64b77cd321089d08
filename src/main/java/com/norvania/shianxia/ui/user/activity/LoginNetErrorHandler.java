/*
 * Login network error action: it runs the base ThrowableAction1 handling, then dismisses the
 * loading dialog, as LoginSuccessAction does on success.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class LoginNetErrorHandler extends ThrowableAction1 {

    final LoginActivity activity;

    LoginNetErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
