/*
 * Click listener that finishes the FoodGatherTheWishActivity it was built with, closing that
 * screen.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class FoodGatherCloseClick implements View.OnClickListener {

    final FoodGatherTheWishActivity activity;

    FoodGatherCloseClick(FoodGatherTheWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
