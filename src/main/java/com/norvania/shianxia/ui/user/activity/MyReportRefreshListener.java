/*
 * Click handler that reloads the reports by calling loadReports on the activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyReportRefreshListener implements View.OnClickListener {
    final MyReportActivity activity;

    MyReportRefreshListener(MyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadReports();
    }
}
