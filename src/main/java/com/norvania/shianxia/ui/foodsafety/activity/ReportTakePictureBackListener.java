/*
 * Finishes the take-picture activity when the view it is attached to is clicked.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class ReportTakePictureBackListener implements View.OnClickListener {

    final ReportCheckTakePictureActivity activity;

    ReportTakePictureBackListener(ReportCheckTakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
