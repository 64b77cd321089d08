/*
 * Opens the organisation picker for a result when clicked; the activity's result handling must
 * match request code 997 to receive the choice.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.view.View;

class ReportOrgsClickListener implements View.OnClickListener {

    final ReportCheckTakePictureActivity activity;

    ReportOrgsClickListener(ReportCheckTakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, ReportCheckOrgsActivity.class);
        activity.startActivityForResult(it, 997);
    }
}
