/*
 * Click handler for the front slot's close button. It discards the chosen front picture, hides the
 * button and restores the placeholder image.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

import com.norvania.shianxia.R;

class ClearFrontPhotoClickListener implements View.OnClickListener {
    final FoodCheckStorageActivity activity;

    ClearFrontPhotoClickListener(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // After clearing, the path is an empty string, not null. Code that reads frontImagePath
        // sees both values for "no picture".
        activity.frontImagePath = "";
        activity.frontCloseView.setVisibility(View.INVISIBLE);
        activity.frontPhotoView.setImageResource(R.mipmap.icon_add_photo);
    }
}
