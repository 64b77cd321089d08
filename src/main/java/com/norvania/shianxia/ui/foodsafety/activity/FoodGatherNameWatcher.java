/*
 * Text watcher that runs after each edit of the watched field. It passes the field's full current
 * text, with the activity's phoneInput, to PhoneNumberFormatter.applyPhoneFormat.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.text.Editable;

import app.util2.PhoneNumberFormatter;
import app.util2.text.SimpleTextWatcher;

class FoodGatherNameWatcher extends SimpleTextWatcher {

    final FoodGatherTheWishActivity activity;

    FoodGatherNameWatcher(FoodGatherTheWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);

        PhoneNumberFormatter.applyPhoneFormat(activity.phoneInput, s.toString());
    }
}
