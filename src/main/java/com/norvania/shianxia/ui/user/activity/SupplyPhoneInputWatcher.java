/*
 * Re-checks after each edit whether the confirm button may be enabled: the phone text must be
 * exactly 13 characters and the code exactly 6.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.Editable;

import app.util2.text.SimpleTextWatcher;

class SupplyPhoneInputWatcher extends SimpleTextWatcher {

  final SupplyPhoneActivity activity;

  SupplyPhoneInputWatcher(SupplyPhoneActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {
    super.afterTextChanged(s);
    activity.confirmText.setEnabled(activity.phoneEdit.getText().toString().length() == 13 && activity.codeEdit.getText().toString().length() == 6);
  }
}
