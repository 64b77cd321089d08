/*
 * Search button handler that calls loadOrgs on ReportCheckOrgsActivity.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 点击搜索
 */
class ReportOrgsSearchClick implements View.OnClickListener {

    final ReportCheckOrgsActivity activity;

    ReportOrgsSearchClick(ReportCheckOrgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadOrgs();
    }
}
