/*
 * Click handler that asks the diet analysis screen it was built with to show its share dialog.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class AnalysisClickListener implements View.OnClickListener {

    final HealthyDietAnalysisActivity activity;

    AnalysisClickListener(HealthyDietAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
