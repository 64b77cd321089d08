/*
 * After each edit, reformats the phone field through PhoneNumberFormatter, then enables the
 * confirm button only when the phone text is 13 characters long and the code is 6.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.Editable;

import app.util2.PhoneNumberFormatter;
import app.util2.text.SimpleTextWatcher;

class SupplyPhoneCodeTextWatcher extends SimpleTextWatcher {

  final SupplyPhoneActivity activity;

  SupplyPhoneCodeTextWatcher(SupplyPhoneActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {
    super.afterTextChanged(s);
    PhoneNumberFormatter.applyPhoneFormat(activity.phoneEdit, s.toString());
    // The phone length is read from the field after formatting, so it counts whatever the
    // formatter wrote.
    activity.confirmText.setEnabled(activity.phoneEdit.getText().toString().length() == 13 && activity.codeEdit.getText().toString().length() == 6);
  }
}
