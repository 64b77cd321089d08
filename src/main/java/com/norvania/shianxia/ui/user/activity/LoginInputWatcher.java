/*
 * Watches a login input, reformats the phone field with PhoneNumberFormatter, then works out again
 * whether the login button is enabled.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.Editable;

import app.util2.PhoneNumberFormatter;
import app.util2.text.SimpleTextWatcher;

class LoginInputWatcher extends SimpleTextWatcher {

    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        PhoneNumberFormatter.applyPhoneFormat(activity.phoneEdit, editable.toString());

        // The button is enabled only for 13-character phone text, a non-empty code and a true
        // agreement tag. The tag must hold a Boolean, because unboxing null throws.
        boolean phoneVerify = activity.phoneEdit.getText().toString().length() == 13;
        boolean codeVerify = activity.codeEdit.getText().toString().length() > 0;
        activity.loginButton.setEnabled(phoneVerify && codeVerify && (boolean) activity.agreementCheckbox.getTag());
    }
}
