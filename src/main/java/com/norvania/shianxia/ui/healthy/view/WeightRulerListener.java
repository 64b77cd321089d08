/*
 * Keeps the dialog's labels in step with the weight ruler, showing the chosen grams and the
 * calories they hold.
 */
package com.norvania.shianxia.ui.healthy.view;

import app.util.LogUtils;

import com.norvania.commonlib.widget.boheruler.RulerView;

class WeightRulerListener implements RulerView.OnValueChangeListener {
    final HealthyAddMealDialog dialog;

    WeightRulerListener(HealthyAddMealDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(float v) {
        LogUtils.info("rulerWeight onValueChange: " + v);
        dialog.valueText.setText(String.valueOf((int) v));
        // Calories scale with the chosen weight relative to the food's reference amount
        int calorie = (int) (dialog.builder.calories * (v * 1f / dialog.builder.amount));
        dialog.calorieText.setText(String.valueOf(calorie));
        dialog.amountText.setText(String.valueOf((int) v));
    }
}
