/*
 * Finishes the ExposureActivity it was built with whenever the view this listener is attached to
 * is clicked.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.view.View;

class ExposureBackClickListener implements View.OnClickListener{

    final ExposureActivity activity;

    ExposureBackClickListener(ExposureActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
