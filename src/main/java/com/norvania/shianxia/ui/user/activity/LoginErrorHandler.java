/*
 * Login error action that passes the throwable to ThrowableAction1's own handling and does nothing
 * more with the activity it holds.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class LoginErrorHandler extends ThrowableAction1 {

    final LoginActivity activity;

    LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
