/*
 * Click listener that closes the MyReportDetailActivity it was given, so any view it is set on
 * acts as a back button.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyReportDetailBackListener implements View.OnClickListener {

    final MyReportDetailActivity activity;

    MyReportDetailBackListener(MyReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
