/*
 * Opens HealthyNutritionBankActivity from the health screen with a plain startActivity, so no
 * result comes back to HealthyActivity.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.view.View;

class NutritionBankOpenListener implements View.OnClickListener {
    final HealthyActivity activity;

    NutritionBankOpenListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HealthyNutritionBankActivity.class);
        activity.startActivity(intent);
    }
}
