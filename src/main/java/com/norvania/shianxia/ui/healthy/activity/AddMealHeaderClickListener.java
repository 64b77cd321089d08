package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

/**
 * Click handler that opens the meal type dialog on the add-meal screen.
 */
class AddMealHeaderClickListener implements View.OnClickListener {
    final HealthyAddMealActivity activity;

    AddMealHeaderClickListener(HealthyAddMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMealTypeDialog();
    }
}
