/*
 * Text watcher that runs the base watcher's handling after each edit, then passes the new text to
 * PhoneNumberFormatter to reformat the activity's phone field.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.Editable;

import app.util2.PhoneNumberFormatter;
import app.util2.text.SimpleTextWatcher;

class FeedBackTextWatcher extends SimpleTextWatcher {
    private final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity act) {
        this.activity = act;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        PhoneNumberFormatter.applyPhoneFormat(activity.phoneEdit, s.toString());
    }
}
