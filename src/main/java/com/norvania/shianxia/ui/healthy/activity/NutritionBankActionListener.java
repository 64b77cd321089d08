/*
 * Calls loadBankData on HealthyNutritionBankActivity when the bound view is clicked, fetching the
 * food list again.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class NutritionBankActionListener implements View.OnClickListener {
    final HealthyNutritionBankActivity activity;

    NutritionBankActionListener(HealthyNutritionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBankData();
    }
}
