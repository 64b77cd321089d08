/*
 * Closes its SignDataDialog on click; the dialog turns off back-key and outside-touch cancel, so
 * closing relies on explicit dismiss calls like this.
 */
package com.norvania.calib.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SignDataDialog signDataDialog;

    DismissClickListener(SignDataDialog signDataDialog) {
        this.signDataDialog = signDataDialog;
    }

    @Override
    public void onClick(View view) {
        this.signDataDialog.dismiss();
    }
}
