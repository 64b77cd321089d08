/*
 * Closes the owning MyReportActivity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyReportBackListener implements View.OnClickListener {
    final MyReportActivity activity;

    MyReportBackListener(MyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
