/*
 * Cancels signature editing on click by finishing PersonalitySignatureActivity without setting a
 * result.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class SignatureBackClickListener implements View.OnClickListener {
    final PersonalitySignatureActivity activity;

    SignatureBackClickListener(PersonalitySignatureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
