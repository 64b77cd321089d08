/*
 * Finishes HealthySupplySexActivity when the bound view is clicked, leaving the first assessment
 * step.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class SupplySexCloseListener implements View.OnClickListener {
    final HealthySupplySexActivity activity;

    SupplySexCloseListener(HealthySupplySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
