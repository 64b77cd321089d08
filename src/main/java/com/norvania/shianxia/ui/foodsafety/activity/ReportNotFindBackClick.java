/*
 * Back button handler that closes the not-found report screen by calling finish.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 关闭页面
 */
class ReportNotFindBackClick implements View.OnClickListener {

    final ReportCheckNotFindActivity activity;

    ReportNotFindBackClick(ReportCheckNotFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
