/*
 * Opens the health report's share dialog by calling showShareDialog on HealthyActivity when the
 * bound view is clicked.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class HealthyActionListener implements View.OnClickListener {
    final HealthyActivity activity;

    HealthyActionListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
