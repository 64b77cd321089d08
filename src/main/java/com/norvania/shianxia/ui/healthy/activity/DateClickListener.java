/*
 * Click handler that reloads the diet plan for the activity's current selectedDate, so that field
 * must already be set.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class DateClickListener implements View.OnClickListener {
    DateClickListener(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loadDietPlan(activity.selectedDate);
    }

    final HealthyDietPlanActivity activity;
}
