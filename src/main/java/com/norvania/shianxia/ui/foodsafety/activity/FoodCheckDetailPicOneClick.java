/*
 * Tap handler for the second food picture; it opens the preview at index 1 through the detail
 * activity that the food-info callback holds.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 第二张食品图片的大图浏览
 */
class FoodCheckDetailPicOneClick implements View.OnClickListener {

    final FoodCheckFoodInfoCallback callback;

    FoodCheckDetailPicOneClick(FoodCheckFoodInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Taps made before the activity has a resultBean are ignored.
        if (callback.activity.resultBean == null) {
            return;
        }
        callback.activity.openImagePreview(callback.activity.resultBean, 1);
    }
}
