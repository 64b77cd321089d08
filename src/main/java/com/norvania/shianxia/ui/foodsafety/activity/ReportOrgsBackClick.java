/*
 * Back button handler that closes ReportCheckOrgsActivity by calling finish.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 关闭页面
 */
class ReportOrgsBackClick implements View.OnClickListener {

    final ReportCheckOrgsActivity activity;

    ReportOrgsBackClick(ReportCheckOrgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
