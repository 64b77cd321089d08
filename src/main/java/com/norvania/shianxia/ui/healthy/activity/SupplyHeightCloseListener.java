/*
 * Finishes HealthySupplyHeightActivity when the bound view is clicked, leaving the height step of
 * the assessment.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class SupplyHeightCloseListener implements View.OnClickListener {
    final HealthySupplyHeightActivity activity;

    SupplyHeightCloseListener(HealthySupplyHeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
