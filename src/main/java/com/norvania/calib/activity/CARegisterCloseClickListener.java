/*
 * Closes the registration screen when the bound view is clicked.
 */
package com.norvania.calib.activity;

import android.view.View;

class CARegisterCloseClickListener implements View.OnClickListener {

    final CARegisterActivity activity;

    CARegisterCloseClickListener(CARegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
