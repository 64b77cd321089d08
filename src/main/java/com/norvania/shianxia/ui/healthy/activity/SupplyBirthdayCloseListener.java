/*
 * Finishes HealthySupplyBirthdayActivity when the bound view is clicked, leaving the assessment
 * steps at the birthday screen.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class SupplyBirthdayCloseListener implements View.OnClickListener {
    final HealthySupplyBirthdayActivity activity;

    SupplyBirthdayCloseListener(HealthySupplyBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
