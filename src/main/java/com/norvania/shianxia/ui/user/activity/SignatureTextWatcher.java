/*
 * Keeps the signature counter current. After each text change it writes the new length over 40,
 * for example 7/40 once seven characters are typed.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util2.text.SimpleTextWatcher;

class SignatureTextWatcher extends SimpleTextWatcher {
    final PersonalitySignatureActivity activity;

    SignatureTextWatcher(PersonalitySignatureActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        this.activity.countText.setText(text.length() + "/40");
    }
}
