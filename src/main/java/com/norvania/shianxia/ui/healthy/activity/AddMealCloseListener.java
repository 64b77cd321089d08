/*
 * Closes the add-meal screen by finishing HealthyAddMealActivity when the bound view is clicked;
 * nothing is saved.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class AddMealCloseListener implements View.OnClickListener {
    final HealthyAddMealActivity activity;

    AddMealCloseListener(HealthyAddMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
