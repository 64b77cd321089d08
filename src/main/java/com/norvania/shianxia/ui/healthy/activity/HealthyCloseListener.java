/*
 * Finishes HealthyActivity when the bound view is clicked, leaving the health report screen.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class HealthyCloseListener implements View.OnClickListener {
    final HealthyActivity activity;

    HealthyCloseListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
