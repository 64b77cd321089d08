/*
 * Click handler that closes the report success screen by finishing its activity, with no result
 * set.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class ReportCheckSuccessCloseListener implements View.OnClickListener {
    final ReportCheckSuccessActivity activity;

    ReportCheckSuccessCloseListener(ReportCheckSuccessActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
