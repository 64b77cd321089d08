/*
 * Back listener that finishes the report detail activity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyUploadReportDetailBackListener implements View.OnClickListener {
    private final MyUploadReportDetailActivity activity;

    MyUploadReportDetailBackListener(MyUploadReportDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
