/*
 * Click handler for the back slot's close button. It discards the chosen back picture and puts the
 * add-photo placeholder back in the slot.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

import com.norvania.shianxia.R;

class ClearBackPhotoClickListener implements View.OnClickListener {
    final FoodCheckStorageActivity activity;

    ClearBackPhotoClickListener(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty string marks the slot as having no picture. Before any picture is picked, the
        // field is still null, not empty.
        activity.backImagePath = "";
        activity.backCloseView.setVisibility(View.INVISIBLE);
        activity.backPhotoView.setImageResource(R.mipmap.icon_add_photo);
    }
}
