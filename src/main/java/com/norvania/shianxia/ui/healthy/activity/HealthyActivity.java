/*
 * Shows a body health report computed from height and weight. initData reads both values from the
 * stored account info, and onActivityResult reads them from a result returned with request code 1.
 * Either way, updateResult derives a rounded BMI and sends it to the score, the body-shape label,
 * the advice text, the healthy weight range and the daily calorie target. Height, weight and the
 * calorie target sit in package-visible fields. Each share method captures the scroll view to a
 * PNG, and the save callback it passes decides the follow-up.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import app.image.upload.AccountManager;
import app.util.analytics.AnalyticsUtils;
import app.util.BitmapUtils;
import app.util.LogUtils;
import app.util.NumberUtil;
import app.util.ViewCapture;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.healthy.view.HealthyBmiProgressView;
import com.norvania.shianxia.ui.healthy.view.HealthyIndexArcProgressView;
import com.norvania.shianxia.ui.healthy.view.HealthyScoreProgressView;
import com.norvania.shianxia.ui.widget.share.ShareDialog;

import java.text.DecimalFormat;

/**
 * Healthy 活动 - 身体健康状况报告
 */
public class HealthyActivity extends BaseActivity {

    private HealthyIndexArcProgressView arcProgressView;
    private HealthyScoreProgressView scoreProgressView;
    private HealthyBmiProgressView bmiProgressView;
    private TextView bmiValueText;
    private TextView scoreDescText;
    private TextView bodyShapeText;
    private TextView weightRangeText;
    private TextView heatText;
    private TextView heatRangeText;

    TextView reassessmentButton;
    private ScrollView scrollView;

    /**
     * Zero in either field means no measurement yet; initData builds a report only when both are
     * non-zero.
     */
    int heightCm = 0;
    float weightKg = 0;
    /**
     * Holds the latest value from heatTarget(int, float), which overwrites it on every call.
     */
    int heatTarget;

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy;
    }

    @Override
    public void initView() {
        scrollView = (ScrollView) findViewById(R.id.healthy_scroll_view);
        arcProgressView = (HealthyIndexArcProgressView) findViewById(R.id.healthy_progress_view);
        scoreProgressView = (HealthyScoreProgressView) findViewById(R.id.healthy_score_progress_view);
        bmiProgressView = (HealthyBmiProgressView) findViewById(R.id.healthy_bmi_progress_view);
        bmiValueText = (TextView) findViewById(R.id.healthy_tv_bmi_value);
        scoreDescText = (TextView) findViewById(R.id.healthy_score_desc);
        bodyShapeText = (TextView) findViewById(R.id.healthy_tv_body_shape);
        weightRangeText = (TextView) findViewById(R.id.healthy_tv_weight_range);
        heatText = (TextView) findViewById(R.id.healthy_tv_quantity_of_heat);
        heatRangeText = (TextView) findViewById(R.id.healthy_tv_heat_range);
        reassessmentButton = (TextView) findViewById(R.id.healthy_reassessment);

        // Starts every gauge and the BMI text at zero, so the page shows an empty report until
        // values arrive.
        arcProgressView.setIndexAndBmi(0, 0.0F);
        scoreProgressView.setProgress(0);
        bmiProgressView.setProgress(0.0F);
        bmiValueText.setText("0");
    }

    @Override
    public void initListener() {
        findViewById(R.id.healthy_report_share).setOnClickListener(new HealthyActionListener(this));
        findViewById(R.id.diet_plan_button).setOnClickListener(new DietEvaluationClickListener(this));
        findViewById(R.id.healthy_nutrition_bank).setOnClickListener(new NutritionBankOpenListener(this));
        reassessmentButton.setOnClickListener(new ReassessmentClickListener(this));
        findViewById(R.id.body_index_help).setOnClickListener(new BmiExplainClickListener(this));
        findViewById(R.id.body_shape_help).setOnClickListener(new BodyQuestionClickListener(this));
        findViewById(R.id.diet_plan_help).setOnClickListener(new BudgetCalorieClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();

        HeadWidget headerWidget = (HeadWidget) findViewById(R.id.healthy_header);
        headerWidget.setTitle("营养");
        headerWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headerWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headerWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headerWidget.setLeftLayoutClickListener(new HealthyCloseListener(this));
    }

    /**
     * The listener handed to the dialog decides which of the share methods below runs for each
     * target.
     */
    final void showShareDialog() {
        AnalyticsUtils.trackEvent(this, "SharingHealthReport");
        new ShareDialog(this, new HealthyOptionsListener(this)).show();
    }

    // 截取报告页面并保存为图片，保存后交给对应的分享回调
    final void shareReportToQq() {
        Bitmap bitmap = ViewCapture.capture(scrollView);
        BitmapUtils.saveBitmap(String.valueOf(System.currentTimeMillis()) + ".png", bitmap,
                new HealthyToastCallback(this));
    }

    /**
     * Same capture and save as above; only the callback differs, and it decides what happens with
     * the saved file.
     */
    final void shareReportToWechat() {
        Bitmap bitmap = ViewCapture.capture(scrollView);
        BitmapUtils.saveBitmap(String.valueOf(System.currentTimeMillis()) + ".png", bitmap,
                new HealthyActivityAddCallback(this));
    }

    final void shareReportToMoments() {
        Bitmap bitmap = ViewCapture.capture(scrollView);
        BitmapUtils.saveBitmap(String.valueOf(System.currentTimeMillis()) + ".png", bitmap,
                new HealthyActivityRemoveCallback(this));
    }

    final void shareReportToSina() {
        Bitmap bitmap = ViewCapture.capture(scrollView);
        BitmapUtils.saveBitmap(String.valueOf(System.currentTimeMillis()) + ".png", bitmap,
                new HealthyDialogCallback(this));
    }

    /**
     * Clamps the BMI to 15..35, then maps it linearly within bands. The score rises from 60 to 85
     * over 15–18.5 and from 85 to 100 over 18.5–23.9. It falls from 85 to 60 over 23.9–27.9, from
     * 60 to 30 over 27.9–29.9 and from 30 to 0 over 29.9–35. Bands share end points, the first
     * match wins and the int cast truncates. For example, BMI 22 gives 85 + 3.5 / 5.4 × 15 ≈ 94.7,
     * so 94. BMI 40 is clamped to 35 and scores 0, and a NaN BMI matches no band and scores 0.
     */
    final int bmiToScore(float bmi) {
        float clampedBmi = Math.min(Math.max(bmi, 15), 35);
        return (int) (18.5F <= clampedBmi && clampedBmi <= 23.9F
                ? 85 + (clampedBmi - 18.5) / 5.399999999999999 * 15
                : (15 <= clampedBmi && clampedBmi <= 18.5F ? 60 + (clampedBmi - 15) / 3.5 * 25
                : (23.9F <= clampedBmi && clampedBmi <= 27.9F ? (-25) * ((clampedBmi - 23.9) / 4) + 85
                : (27.9F <= clampedBmi && clampedBmi <= 29.9F
                ? (-30) * ((clampedBmi - 27.9) / 2) + 60
                : (29.9F <= clampedBmi && clampedBmi <= 35.0F
                ? (-30) * ((clampedBmi - 29.9) / 5.100000000000001) + 30 : 0)))));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 从账户信息读取身高体重
        if (AccountManager.getInstance().getAccountInfo() != null) {
            // Each value is parsed only when its string is non-empty, so a missing height or
            // weight leaves that field at 0.
            if (!TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getHeight())) {
                heightCm = NumberUtil.parseInt(AccountManager.getInstance().getAccountInfo().getHeight());
            }
            if (!TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getWeight())) {
                weightKg = NumberUtil.parseFloat(AccountManager.getInstance().getAccountInfo().getWeight());
            }
        }

        // Both values are needed for a BMI; otherwise only the button text changes. This relies on
        // initView having already found reassessmentButton.
        if (heightCm != 0 && weightKg != 0) {
            reassessmentButton.setText("重新评测");
            updateResult(heightCm, weightKg);
        } else {
            reassessmentButton.setText("开始评测");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; missing extras fall back to height 100
        // and weight 150.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Scrolls back to the top before the report is redrawn with the returned values.
            scrollView.smoothScrollTo(0, 0);
            heightCm = data.getIntExtra("height", 100);
            weightKg = data.getFloatExtra("weight", 150F);
            reassessmentButton.setText("重新评测");
            updateResult(heightCm, weightKg);
        }
    }

    /**
     * The base is height minus 105, multiplied by 35, 30, 25 or 20 for BMI below 18.5, below 23.9,
     * below 27.9, and the rest. The bounds are strict, so exactly 23.9 takes factor 25. For
     * example, 170 cm at BMI 22.49 gives 65 × 30 = 1950. Any height under 105 gives a negative
     * target.
     */
    private int heatTarget(int height, float bmi) {
        int target = height - 105;
        if (bmi < 18.5) {
            heatTarget = target * 35;
        } else if (bmi < 23.9) {
            heatTarget = target * 30;
        } else if (bmi < 27.9) {
            heatTarget = target * 25;
        } else {
            heatTarget = target * 20;
        }
        return heatTarget;
    }

    /**
     * Returns 90% to 110% of the target, each end truncated, so 1950 becomes "1755~2145". Calling
     * heatTarget again rewrites the field with the same value.
     */
    private String heatRange(int height, float bmi) {
        float target = heatTarget(height, bmi);
        return String.valueOf((int) (0.9f * target)) + "~" + String.valueOf((int) (target * 1.1f));
    }

    private void updateResult(int height, float weight) {
        // BMI is weight over height in metres squared, rounded to two decimals: 65 kg at 170 cm
        // gives 65 / 2.89 ≈ 22.491, stored as 22.49. Every widget below uses this rounded value.
        float bmi = (float) (Math.round(weight / Math.pow(height / 100.0F, 2.0) * 100.0) / 100.0F);

        LogUtils.log("height: " + height + "...weight: " + weight + "...bmi: " + bmi
                + "...progress: " + bmiToScore(bmi));

        // With BMI 22.49 the arc and bar get 85 + 3.99 / 5.4 × 15 ≈ 96.1, so 96.
        arcProgressView.setIndexAndBmi(bmiToScore(bmi), bmi);
        scoreProgressView.setProgress(bmiToScore(bmi));
        scoreDescText.setText(bmiAdvice(bmi));

        bmiProgressView.setProgress(bmi);
        bmiValueText.setText(String.valueOf(bmi));

        bodyShapeText.setText(bodyShapeLabel(bmi));
        weightRangeText.setText(weightRange(height, bmi));
        heatText.setText(String.valueOf(heatTarget(height, bmi)));
        heatRangeText.setText(heatRange(height, bmi));
    }

    /**
     * Uses the same bounds as bmiAdvice, so the label and the advice always come from the same
     * band.
     */
    String bodyShapeLabel(float bmi) {
        if (bmi < 18.5) {
            return "偏瘦型";
        } else if (bmi <= 23.9) {
            return "标准型";
        } else if (bmi <= 27.9) {
            return "超重型";
        } else {
            return "肥胖";
        }
    }

    /**
     * The range is BMI 18.5 to 23.9 times height in metres squared, formatted to one decimal.
     * Heights of 1 or less are raised to 1. For example, 170 cm gives 2.89 m², so "53.5~69.1".
     */
    private String weightRange(int height, float bmi) {
        int h = height <= 1 ? 1 : height;
        float heightM = h / 100.0F;
        DecimalFormat df = new DecimalFormat("0.0");
        double m2 = heightM * heightM;
        return String.valueOf(df.format(18.5 * m2)) + "~"
                + df.format(m2 * 23.9);
    }

    /**
     * Anything above 27.9, or NaN, gets the last message.
     */
    private String bmiAdvice(float bmi) {
        if (bmi < 18.5) {
            return "您的BMI稍偏离正常值，记得平衡膳食，加强运动呦！";
        } else if (bmi <= 23.9) {
            return "您的BMI在正常范围内，非常棒，加油保持！";
        } else if (bmi <= 27.9) {
            return "您的BMI偏高了，记得多运动，合理膳食！";
        } else {
            return "您的BMI有点高了，平时要控制饮食，加强运动呦！";
        }
    }
}
