/*
 * Click listener that finishes the TakePicturesVerifyActivity it was built with, closing that
 * screen.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class TakePicturesCloseClick implements View.OnClickListener {

    final TakePicturesVerifyActivity activity;

    TakePicturesCloseClick(TakePicturesVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
