/*
 * Shows a body-index screen computed from height in centimetres and weight. setResult derives a
 * BMI rounded to two decimals and passes it through getProgress, getBodyShape, getWeightRange,
 * getQuantityOfHeat and getHeatRange into three progress views and five text fields. Values come
 * first from AccountManager's account info in initData and later from HealthySupplySexActivity
 * through onActivityResult. Both paths store them in the height and weight fields that the click
 * handlers reuse. getQuantityOfHeat also records its result in a field, which the diet-plan button
 * passes on to HealthyDietPlanActivity.
 */
package com.norvania.shianxia.ui.healthy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.utils.common.LogUtil;
import com.norvania.commonlib.widget.alertdialog.CenterAlertDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.ui.healthy.activity.HealthyDietPlanActivity;
import com.norvania.shianxia.ui.healthy.activity.HealthySupplySexActivity;
import com.norvania.shianxia.ui.healthy.view.HealthyBmiProgressView;
import com.norvania.shianxia.ui.healthy.view.HealthyIndexArcProgressView;
import com.norvania.shianxia.ui.healthy.view.HealthyScoreProgressView;

/**
 * 健康界面 - 身体指数
 */
public class HomeFragment5 extends BaseFragment {
    /**
     * Request code that onActivityResult matches to pick out the reassessment result.
     */
    private static final int REQUEST_CODE_EVALUATION = 1;

    private ScrollView scrollView;
    private HealthyIndexArcProgressView progressView;
    private HealthyScoreProgressView scoreProgressView;
    private HealthyBmiProgressView bmiProgressView;
    private TextView tvBmi;
    private TextView tvBodyShape;
    private TextView tvWeightRange;
    private TextView tvQuantityOfHeat;
    private TextView tvHeatRange;

    /**
     * Shared by setResult and the click handlers; both stay 0 until initData finds account values
     * or an evaluation result arrives.
     */
    private int height;
    private float weight;

    /**
     * Last value computed by getQuantityOfHeat, 0 until setResult has run; read by the diet-plan
     * click.
     */
    private int quantityOfHeat;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_5;
    }

    @Override
    public void initView(View rootView) {
        scrollView = (ScrollView) rootView.findViewById(R.id.healthy_scroll_view);
        progressView = (HealthyIndexArcProgressView) rootView.findViewById(R.id.healthy_progress_view);
        scoreProgressView = (HealthyScoreProgressView) rootView.findViewById(R.id.healthy_score_progress_view);
        bmiProgressView = (HealthyBmiProgressView) rootView.findViewById(R.id.healthy_bmi_progress_view);
        tvBmi = (TextView) rootView.findViewById(R.id.healthy_tv_bmi_value);
        tvBodyShape = (TextView) rootView.findViewById(R.id.healthy_tv_body_shape);
        tvWeightRange = (TextView) rootView.findViewById(R.id.healthy_tv_weight_range);
        tvQuantityOfHeat = (TextView) rootView.findViewById(R.id.healthy_tv_quantity_of_heat);
        tvHeatRange = (TextView) rootView.findViewById(R.id.healthy_tv_heat_range);

        // These zeroed displays remain when the account has no height or weight, because initData
        // then skips setResult.
        progressView.setProgress(0, 0f);
        scoreProgressView.setProgress(0);
        bmiProgressView.setProgress(0f);
        tvBmi.setText("0");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Empty strings are skipped so parseInt and parseFloat never get empty input; a
        // non-numeric value would still throw NumberFormatException.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getHeight())) {
            height = Integer.parseInt(AccountManager.getInstance().getAccountInfo().getHeight());
        }
        if (!TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getWeight())) {
            weight = Float.parseFloat(AccountManager.getInstance().getAccountInfo().getWeight());
        }
        // setResult runs only when both values are non-zero.
        if (height != 0 && weight != 0) setResult(height, weight);
    }

    @Override
    public void initListener(View rootView) {
        rootView.findViewById(R.id.diet_plan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same two-decimal BMI formula as setResult, recomputed from the fields,
                // so the score sent matches the one displayed.
                float bmi = (float) Math.round(weight / Math.pow(height / 100f, 2) * 100) / 100;
                int score = getProgress(bmi);
                Intent intent = new Intent(getActivity(), HealthyDietPlanActivity.class);
                intent.putExtra("quantity_of_heat", quantityOfHeat);
                intent.putExtra("healthy_score", score);
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.healthy_reassessment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HealthySupplySexActivity.class);
                startActivityForResult(intent, REQUEST_CODE_EVALUATION);
            }
        });
        rootView.findViewById(R.id.body_index_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CenterAlertDialog.Builder(getActivity())
                        .title("说明")
                        .content("BMI指数（即身体质量指数，简称体质指数又称体重，英文为Body Mass Index，简称BMI），" +
                                "是用体重公斤数除以身高米数平方得出的数字，是目前国际上常用的衡量人体胖瘦程度以及是否健康的一个标准。")
                        .confirm("确定")
                        .build()
                        .show();
            }
        });
        rootView.findViewById(R.id.body_shape_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBodyShape receives the rounded BMI, so the dialog agrees with tvBodyShape.
                float bmi = (float) Math.round(weight / Math.pow(height / 100f, 2) * 100) / 100;
                new CenterAlertDialog.Builder(getActivity())
                        .title("说明")
                        .content("结合BMI和体脂率，您的身材属于".concat(getBodyShape(bmi).concat("。")))
                        .confirm("确定")
                        .build()
                        .show();
            }
        });
        rootView.findViewById(R.id.diet_plan_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CenterAlertDialog.Builder(getActivity())
                        .title("说明")
                        .content("预算热量是根据您的身体情况，计算出来每天应该摄入的热量。不必过于精确。在上下浮动10%内都是合理的。")
                        .confirm("确定")
                        .build()
                        .show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_EVALUATION:
                // Only a RESULT_OK reply to the reassessment request updates the screen. It
                // scrolls back to the top so the refreshed gauges are visible, and it overwrites
                // the fields before redrawing.
                if (resultCode == Activity.RESULT_OK) {
                    scrollView.smoothScrollTo(0, 0);
                    height = data.getIntExtra("height", 100);
                    weight = data.getFloatExtra("weight", 150);
                    setResult(height, weight);
                }
                break;
        }
    }

    private void setResult(int height, float weight) {
        // Example: height 170 and weight 65 give 65 / 2.89 = 22.4913; times 100 this rounds to
        // 2249, and dividing by 100 yields 22.49. Casting the long from Math.round to float before
        // dividing keeps the decimals.
        float bmi = (float) Math.round(weight / Math.pow(height / 100f, 2) * 100) / 100;
        LogUtil.d("bmi: " + bmi);
        progressView.setProgress(getProgress(bmi), bmi);
        scoreProgressView.setProgress(getProgress(bmi));
        bmiProgressView.setProgress(bmi);
        tvBmi.setText(String.valueOf(bmi));
        tvBodyShape.setText(getBodyShape(bmi));
        tvWeightRange.setText(getWeightRange(height, bmi));
        tvQuantityOfHeat.setText(String.valueOf(getQuantityOfHeat(height, bmi)));
        tvHeatRange.setText(getHeatRange(height, bmi));
    }

    /**
     * Maps BMI to a 0 to 100 score in linear pieces after clamping to 15..35. The bands are:
     * 18.5-23.9 rises from 85 to 100, 15-18.5 rises from 60 to 85, 23.9-27.9 falls from 85 to 60,
     * 27.9-29.9 falls from 60 to 30, and 29.9-35 falls from 30 to 0. Bands are tested in that
     * order, so a shared boundary takes the first match. Example: 22.49 gives (3.99 / 5.4) * 15 +
     * 85 = 96.08, truncated to 96.
     */
    private int getProgress(float bmi) {
        if (bmi < 15) bmi = 15;
        if (bmi > 35) bmi = 35;
        if (18.5 <= bmi && bmi <= 23.9) {//标准
            return (int) ((bmi - 18.5) / (23.9 - 18.5) * 15 + 85);
        } else if (15 <= bmi && bmi <= 18.5) {//偏瘦
            return (int) ((bmi - 15) / (18.5 - 15) * 25 + 60);
        } else if (23.9 <= bmi && bmi <= 27.9) {//超重
            return (int) ((bmi - 23.9) / (27.9 - 23.9) * -25 + 85);
        } else if (27.9 <= bmi && bmi <= 29.9) {//肥胖
            return (int) ((bmi - 27.9) / (29.9 - 27.9) * -30 + 60);
        } else if (29.9 <= bmi && bmi <= 35) {//极度肥胖
            return (int) ((bmi - 29.9) / (35 - 29.9) * -30 + 30);
        }
        // Reached only when no band matches, which after clamping happens for NaN, since every
        // comparison with NaN is false.
        return 0;
    }

    /**
     * There is no clamping here, and any BMI above 27.9, NaN included, falls to the last label;
     * the thresholds match getProgress's band edges.
     */
    private String getBodyShape(float bmi) {
        String shape;
        if (bmi < 18.5) {
            shape = "偏瘦型";
        } else if (bmi <= 23.9) {
            shape = "标准型";
        } else if (bmi <= 27.9) {
            shape = "超重型";
        } else {
            shape = "肥胖";
        }
        return shape;
    }

    /**
     * Returns the weight span of the BMI's band: each band-edge BMI times height in metres
     * squared, truncated to int and joined with "~". Example: height 170 at BMI 22.49 uses the
     * standard band, so 18.5 * 2.89 = 53.47 and 23.9 * 2.89 = 69.07 give 53~69. BMI is clamped as
     * in getProgress, so a value outside 15..35 reports the nearest end band.
     */
    private String getWeightRange(int height, float bmi) {
        if (bmi < 15) bmi = 15;
        if (bmi > 35) bmi = 35;
        int minWeight = 0;
        int maxWeight = 0;
        if (18.5 <= bmi && bmi <= 23.9) {//标准
            minWeight = (int) (18.5 * Math.pow(height / 100f, 2));
            maxWeight = (int) (23.9 * Math.pow(height / 100f, 2));
        } else if (15 <= bmi && bmi <= 18.5) {//偏瘦
            minWeight = (int) (15.0 * Math.pow(height / 100f, 2));
            maxWeight = (int) (18.5 * Math.pow(height / 100f, 2));
        } else if (23.9 <= bmi && bmi <= 27.9) {//超重
            minWeight = (int) (23.9 * Math.pow(height / 100f, 2));
            maxWeight = (int) (27.9 * Math.pow(height / 100f, 2));
        } else if (27.9 <= bmi && bmi <= 29.9) {//肥胖
            minWeight = (int) (27.9 * Math.pow(height / 100f, 2));
            maxWeight = (int) (29.9 * Math.pow(height / 100f, 2));
        } else if (29.9 <= bmi && bmi <= 35) {//极度肥胖
            minWeight = (int) (29.9 * Math.pow(height / 100f, 2));
            maxWeight = (int) (35 * Math.pow(height / 100f, 2));
        }
        return String.valueOf(minWeight).concat("~").concat(String.valueOf(maxWeight));
    }

    /**
     * The budget is (height - 105) times a factor chosen by BMI band: 35, 30, 25 or 20. Strict <
     * means a BMI exactly at 18.5, 23.9 or 27.9 takes the next band's factor. Example: 170 cm at
     * BMI 22.49 gives 65 * 30 = 1950.
     */
    private int getQuantityOfHeat(int height, float bmi) {
        int quantityOfHeat;
        if (bmi < 18.5) {
            quantityOfHeat = (height - 105) * 35;
        } else if (bmi < 23.9) {
            quantityOfHeat = (height - 105) * 30;
        } else if (bmi < 27.9) {
            quantityOfHeat = (height - 105) * 25;
        } else {
            quantityOfHeat = (height - 105) * 20;
        }
        // Storing the result here means each call, whether from setResult or from getHeatRange,
        // refreshes the value the diet-plan click sends.
        this.quantityOfHeat = quantityOfHeat;
        return quantityOfHeat;
    }

    private String getHeatRange(int height, float bmi) {
        // Calls getQuantityOfHeat again and returns plus and minus 10% of it, truncated; 1950
        // yields 1755~2145.
        int quantityOfHeat = getQuantityOfHeat(height, bmi);
        return String.valueOf((int) (quantityOfHeat * 0.9f)).concat("~").concat(String.valueOf((int) (quantityOfHeat * 1.1f)));
    }


}
