/*
 * Handles a tap on the diet analysis page. It logs one analytics event, then opens the common web
 * page activity. A fixed title and help address go in the "title" and "url" extras, which that
 * activity reads to load the page.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.view.View;

import app.util.analytics.AnalyticsUtils;

import com.norvania.shianxia.ui.main.activity.CommonWebActivity;

class ThreeNutritionHelpClickListener implements View.OnClickListener {
    final HealthyDietAnalysisActivity activity;

    ThreeNutritionHelpClickListener(HealthyDietAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtils.trackEvent(activity.getApplicationContext(), "MarkThreeNutritionQuestions");
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra("title", "三大营养比例说明");
        intent.putExtra("url", "https://www.dietguide.example/web/help/15");
        activity.startActivity(intent);
    }
}
