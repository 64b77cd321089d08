/*
 * On click, opens the online report screen with the report path from the activity's
 * reportFetchBean as its url extra. The bean must be set before the link is clicked.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.view.View;

class ReportSuccessLinkClickListener implements View.OnClickListener {

    final ReportCheckSuccessActivity activity;

    ReportSuccessLinkClickListener(ReportCheckSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, ReportCheckOnLineActivity.class);
        it.putExtra("url", activity.reportFetchBean.getReport_path());
        activity.startActivity(it);
    }
}
