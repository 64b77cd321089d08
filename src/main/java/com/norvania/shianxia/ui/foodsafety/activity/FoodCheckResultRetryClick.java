/*
 * Click handler that calls the check result screen's share method.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class FoodCheckResultRetryClick implements View.OnClickListener {

    final FoodCheckResultActivity activity;

    FoodCheckResultRetryClick(FoodCheckResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share();
    }
}
