/*
 * Click handler that asks HealthyDietPlanActivity to open its share dialog and does nothing else.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showShareDialog();
    }

    final HealthyDietPlanActivity activity;
}
