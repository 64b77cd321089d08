/*
 * Opens the start-date picker when the bound view is clicked.
 */
package com.norvania.calib.activity;

import android.view.View;

class CAListRetryClickListener implements View.OnClickListener {

    final CAListActivity activity;

    CAListRetryClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showStartDatePicker();
    }
}
