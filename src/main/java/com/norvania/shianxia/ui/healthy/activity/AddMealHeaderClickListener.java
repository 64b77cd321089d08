package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

/**
 * Retry handler of the add-meal screen: loads the food list again.
 */
class AddMealHeaderClickListener implements View.OnClickListener {
    final HealthyAddMealActivity activity;

    AddMealHeaderClickListener(HealthyAddMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadFoodList();
    }
}
