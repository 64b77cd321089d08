/*
 * Handles a tap on the diet analysis page. It records one analytics event against the application
 * context, then starts the common web page activity. A fixed page title and help address are
 * passed through the "title" and "url" extras.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.view.View;

import app.util.analytics.AnalyticsUtils;

import com.norvania.shianxia.ui.main.activity.CommonWebActivity;

class ThreeMealRatioHelpClickListener implements View.OnClickListener {
    final HealthyDietAnalysisActivity activity;

    ThreeMealRatioHelpClickListener(HealthyDietAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtils.trackEvent(activity.getApplicationContext(), "MarkYinShiPingFe");
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra("title", "三餐比例说明");
        intent.putExtra("url", "https://www.dietguide.example/web/help/14");
        activity.startActivity(intent);
    }
}
