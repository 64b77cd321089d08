/*
 * Back button handler that closes the online report screen by calling finish.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 关闭页面
 */
class ReportOnLineBackClick implements View.OnClickListener {

    final ReportCheckOnLineActivity activity;

    ReportOnLineBackClick(ReportCheckOnLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
