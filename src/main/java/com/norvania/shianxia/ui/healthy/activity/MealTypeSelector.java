/*
 * Turns a choice in the meal bottom dialog into a launch of HealthyAddMealActivity for result with
 * request code 1. Positions 0, 1 and 2 map to meal types 2, 4 and 6. Each case logs its own event
 * and passes selectedDate plus the survey bean fetched for that same type, so the type and bean
 * agree.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;

import app.util.analytics.AnalyticsUtils;
import ui.dialog.BottomDialog;

class MealTypeSelector implements BottomDialog.ItemSelectListener {
    final HealthyDietPlanActivity activity;

    MealTypeSelector(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String item) {
        Intent intent = new Intent();
        intent.setClass(activity, HealthyAddMealActivity.class);
        // Any other position starts the activity with no type, date or survey extras.
        switch (position) {
            case 0:
                //早餐
                AnalyticsUtils.trackEvent(activity.getApplicationContext(), "HealthAddMorningMeal");
                intent.putExtra("type", 2);
                intent.putExtra("date", activity.selectedDate);
                intent.putExtra("survey_list_bean", activity.getSurveyListBean(2));
                break;
            case 1:
                //午餐
                AnalyticsUtils.trackEvent(activity.getApplicationContext(), "HealthAddAfternoonMeal");
                intent.putExtra("type", 4);
                intent.putExtra("date", activity.selectedDate);
                intent.putExtra("survey_list_bean", activity.getSurveyListBean(4));
                break;
            case 2:
                //晚餐
                AnalyticsUtils.trackEvent(activity.getApplicationContext(), "HealthAddEveningMeal");
                intent.putExtra("type", 6);
                intent.putExtra("date", activity.selectedDate);
                intent.putExtra("survey_list_bean", activity.getSurveyListBean(6));
                break;
        }
        // On a successful save, SaveMealSuccessSubscriber sets RESULT_OK for this request.
        activity.startActivityForResult(intent, 1);
    }
}
