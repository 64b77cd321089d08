/*
 * Reloads the food detail's nutrition list by calling refresh on the activity's nutritionAdapter
 * when the bound view is clicked.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class FoodDetailActionListener implements View.OnClickListener {
    final HealthyFoodDetailActivity activity;

    FoodDetailActionListener(HealthyFoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nutritionAdapter.refresh();
    }
}
