/*
 * Logs the "MarkBudgetCalorieQuestionMark" event and shows a centered dialog. It explains that
 * budget calories are the daily intake computed from the user's body data, and that a deviation
 * within 10% is acceptable.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

import app.util.analytics.AnalyticsUtils;
import ui.dialog.CenterDialog;

class BudgetCalorieClickListener implements View.OnClickListener {
    final HealthyActivity activity;

    BudgetCalorieClickListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.trackEvent(activity, "MarkBudgetCalorieQuestionMark");
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(activity);
        builder.setTitle("说明");
        builder.setContent("预算热量是根据您的身体情况，计算出来每天应该摄入的热量。不必过于精确。上下浮动10%以内都是允许的。");
        builder.setConfirmText("确定");
        builder.build().show();
    }
}
