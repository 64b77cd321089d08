/*
 * Opens the end-date picker when the bound view is clicked.
 */
package com.norvania.calib.activity;

import android.view.View;

class CAListLoadClickListener implements View.OnClickListener {

    final CAListActivity activity;

    CAListLoadClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEndDatePicker();
    }
}
