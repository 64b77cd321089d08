/*
 * On click, sets the activity's shared frontSelected flag to true before opening the image source
 * dialog, so the pick made there sees the flag set.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class FoodCheckStorageRetryListener implements View.OnClickListener {

    final FoodCheckStorageActivity activity;

    FoodCheckStorageRetryListener(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.frontSelected = true;
        activity.showImageSourceDialog();
    }
}
