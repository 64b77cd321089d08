/*
 * Starts the food search screen on click, using a plain explicit Intent with no extras and without
 * finishing the exposure activity.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.foodsafety.activity.FoodSearchActivity;

class FoodSearchClickListener implements View.OnClickListener {

    final ExposureActivity activity;

    FoodSearchClickListener(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FoodSearchActivity.class);
        activity.startActivity(intent);
    }

}
