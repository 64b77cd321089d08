/*
 * Finishes HealthyFoodDetailActivity when the bound view is clicked, returning to the screen that
 * opened it.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class FoodDetailCloseListener implements View.OnClickListener {
    final HealthyFoodDetailActivity activity;

    FoodDetailCloseListener(HealthyFoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
