/*
 * Logs the "HealthReassessment" event and starts HealthySupplySexActivity for result with code 1.
 * That is the first of the sex, birthday, height and weight screens chained by the Next listeners.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.view.View;

import app.util.analytics.AnalyticsUtils;

class ReassessmentClickListener implements View.OnClickListener {
    final HealthyActivity activity;

    ReassessmentClickListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.trackEvent(activity, "HealthReassessment");
        Intent intent = new Intent(activity, HealthySupplySexActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
