/*
 * Click handler that closes HealthyDietPlanActivity by calling finish on it, and keeps no other
 * state.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    FinishClickListener(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }

    final HealthyDietPlanActivity activity;
}
