/*
 * Opens the diet plan screen with the calorie target and a score derived from the user's BMI, once
 * height and weight are known.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.view.View;

import app.util.analytics.AnalyticsUtils;
import app.util.ToastUtil;

class DietEvaluationClickListener implements View.OnClickListener {
    final HealthyActivity activity;

    DietEvaluationClickListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.trackEvent(activity, "HealthDietEvaluation");
        // A zero height would make the division below infinite, so without both values the user
        // gets a toast built from the reassessment button's text.
        if (activity.heightCm == 0 || activity.weightKg == 0) {
            ToastUtil.show("请" + activity.reassessmentButton.getText());
            return;
        }
        // BMI rounded to two decimals
        double bmi = activity.weightKg / Math.pow(activity.heightCm / 100f, 2f);
        // Example: 70 kg and 175 cm give 70 / 3.0625 = 22.857..., times 100 rounds to 2286, so
        // 22.86 goes to bmiToScore.
        float roundedBmi = Math.round(bmi * 100) / 100f;
        Intent intent = new Intent(activity, HealthyDietPlanActivity.class);
        intent.putExtra("quantity_of_heat", activity.heatTarget);
        intent.putExtra("healthy_score", activity.bmiToScore(roundedBmi));
        activity.startActivity(intent);
    }
}
