/*
 * Runs when the SMS code request succeeds and starts the shared CountdownManager countdown. The
 * returned SmsCodeBean is not read.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.SmsCodeBean;

import app.image.upload.CountdownManager;
import rx.functions.Action1;

class LoginSmsCodeAction implements Action1<SmsCodeBean> {

    final LoginActivity activity;

    LoginSmsCodeAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(SmsCodeBean smsCodeBean) {
        CountdownManager.getInstance().start();
    }
}
