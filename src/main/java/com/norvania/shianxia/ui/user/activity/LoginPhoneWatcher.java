/*
 * Works out the login button's enabled state after a text change with the same rule as
 * LoginInputWatcher: 13-character phone text, a non-empty code and a true agreement tag. Unlike
 * that watcher, it does not reformat the phone field first.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.Editable;

import app.util2.text.SimpleTextWatcher;

class LoginPhoneWatcher extends SimpleTextWatcher {

    final LoginActivity activity;

    LoginPhoneWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        boolean phoneVerify = activity.phoneEdit.getText().toString().length() == 13;
        boolean codeVerify = activity.codeEdit.getText().toString().length() > 0;
        activity.loginButton.setEnabled(phoneVerify && codeVerify && (boolean) activity.agreementCheckbox.getTag());
    }
}
