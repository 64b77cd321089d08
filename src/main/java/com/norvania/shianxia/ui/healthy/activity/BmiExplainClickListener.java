/*
 * Logs the "MarkBMIQuestionView" event, then shows a centered dialog with one confirm button. The
 * dialog explains BMI as weight in kilograms divided by the square of height in meters.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

import app.util.analytics.AnalyticsUtils;
import ui.dialog.CenterDialog;

class BmiExplainClickListener implements View.OnClickListener {
    final HealthyActivity activity;

    BmiExplainClickListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.trackEvent(activity, "MarkBMIQuestionView");
        // A new builder is made on every click, so each tap shows a fresh dialog.
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(activity);
        builder.setTitle("说明");
        builder.setContent("BMI指数（即身体质量指数，简称体质指数又称体重，英文为Body Mass Index，简称BMI），是用体重公斤数除以身高米数平方得出的数字，是目前国际上常用的衡量人体胖瘦程度以及是否健康的一个标准。\n(计算公式：BMI = 体重kg/（身高m）^2 )");
        builder.setConfirmText("确定");
        builder.build().show();
    }
}
