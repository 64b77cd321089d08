/*
 * Drives the SMS resend controls on the login screen from the shared countdown. While it runs,
 * both the SMS button and the voice verification view are disabled, and when it ends, both are
 * enabled again.
 */
package com.norvania.shianxia.ui.user.activity;

import app.image.upload.CountdownManager;

class LoginCountDownListener implements CountdownManager.CountdownListener {

    final LoginActivity activity;

    LoginCountDownListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.smsButton.setEnabled(false);
        activity.voiceVerificationView.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows as 59 seconds.
        activity.smsButton.setText(String.format("%dS后重发", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.smsButton.setEnabled(true);
        activity.voiceVerificationView.setEnabled(true);
        activity.smsButton.setText("重新获取");
    }
}
