/*
 * Drives the get-code button during the resend countdown. Each tick disables the button and shows
 * the whole seconds left, and finishing re-enables it with a retry label.
 */
package com.norvania.shianxia.ui.user.activity;

import app.image.upload.CountdownManager;

class SupplyPhoneCountdownListener implements CountdownManager.CountdownListener {

  final SupplyPhoneActivity activity;

  SupplyPhoneCountdownListener(SupplyPhoneActivity activity) {
    this.activity = activity;
  }

  @Override public void onTick(long millisUntilFinished) {
    activity.getCodeButton.setEnabled(false);
    activity.getCodeButton.setEnabled(false);
    // Integer division drops the remainder, so 59,400 ms left shows 59.
    activity.getCodeButton.setText(String.format("%dS后重发", millisUntilFinished / 1000));
  }

  @Override public void onFinish() {
    activity.getCodeButton.setEnabled(true);
    activity.getCodeButton.setEnabled(true);
    activity.getCodeButton.setText("重新获取");
  }
}
