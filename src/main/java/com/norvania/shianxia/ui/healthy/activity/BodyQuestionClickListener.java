package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

import app.util.analytics.AnalyticsUtils;
import app.util.ToastUtil;
import ui.dialog.CenterDialog;

/**
 * Shows the body-shape label for the BMI. It uses the same two-decimal rounding as the diet
 * evaluation, so both screens see the same value.
 */
class BodyQuestionClickListener implements View.OnClickListener {
    final HealthyActivity activity;

    BodyQuestionClickListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.trackEvent(activity, "MarkBodyQuestionMark");
        // Without both values the BMI would be NaN or infinite, so the user is asked to assess
        // first, as the diet evaluation button does.
        if (activity.heightCm == 0 || activity.weightKg == 0) {
            ToastUtil.show("请" + activity.reassessmentButton.getText());
            return;
        }
        // BMI rounded to two decimals
        double bmi = activity.weightKg / Math.pow(activity.heightCm / 100f, 2f);
        float roundedBmi = Math.round(bmi * 100) / 100f;
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(activity);
        builder.setTitle("说明");
        builder.setContent("结合BMI，您的身材属于".concat(activity.bodyShapeLabel(roundedBmi).concat("。")));
        builder.setConfirmText("确定");
        builder.build().show();
    }
}
