/*
 * Click handler for the back photo slot of FoodCheckStorageActivity: it points the next picture at
 * the back slot, then opens the image source dialog.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class BackPhotoClickListener implements View.OnClickListener {
    final FoodCheckStorageActivity activity;

    BackPhotoClickListener(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag has to be cleared before the dialog opens. onActivityResult reads it later to
        // decide which slot gets the picture.
        activity.frontSelected = false;
        activity.showImageSourceDialog();
    }
}
