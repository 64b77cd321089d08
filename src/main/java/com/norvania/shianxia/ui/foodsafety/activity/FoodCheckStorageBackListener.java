/*
 * Finishes FoodCheckStorageActivity when the view it is attached to is clicked.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class FoodCheckStorageBackListener implements View.OnClickListener {

    final FoodCheckStorageActivity activity;

    FoodCheckStorageBackListener(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
