/*
 * Finishes HealthyNutritionBankActivity when the bound view is clicked, closing the nutrition bank
 * screen.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class NutritionBankCloseListener implements View.OnClickListener {
    final HealthyNutritionBankActivity activity;

    NutritionBankCloseListener(HealthyNutritionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
