/*
 * Click handler that closes the diet analysis screen it was built with by finishing that activity.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class DietAnalysisBackListener implements View.OnClickListener {

    final HealthyDietAnalysisActivity activity;

    DietAnalysisBackListener(HealthyDietAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
