package com.norvania.shianxia.ui.exposure.activity;

import android.text.Editable;

import app.util2.PhoneNumberFormatter;
import app.util2.text.SimpleTextWatcher;

/**
 * TextWatcher that applies the phone format to the activity's input field
 * whenever its text changes.
 */
class KeywordWatcher extends SimpleTextWatcher {
    /**
     * The activity whose phone field is reformatted.
     */
    final IWantExposureActivity activity;

    KeywordWatcher(IWantExposureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Every edit reformats the phone field using the full current text, so typed and pasted
        // input are handled the same way.
        PhoneNumberFormatter.applyPhoneFormat(activity.phoneInput, s.toString());
    }
}
