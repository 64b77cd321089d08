/*
 * Opens or closes the filter panel. The activity's screenShown flag decides which, so the button
 * acts as a toggle.
 */
package com.norvania.calib.activity;

import android.view.View;

class CAListToggleClickListener implements View.OnClickListener {

    final CAListActivity activity;

    CAListToggleClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.screenShown) {
            activity.hideScreen();
        } else {
            activity.showScreen();
        }
    }
}
