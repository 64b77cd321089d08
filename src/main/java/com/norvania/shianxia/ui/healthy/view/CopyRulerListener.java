/*
 * Keeps the dialog's labels in step with the servings ruler, scaling the food's reference calories
 * and amount by the chosen number of servings.
 */
package com.norvania.shianxia.ui.healthy.view;

import app.util.LogUtils;

import com.norvania.commonlib.widget.boheruler.RulerView;

class CopyRulerListener implements RulerView.OnValueChangeListener {
    final HealthyAddMealDialog dialog;

    CopyRulerListener(HealthyAddMealDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(float v) {
        LogUtils.info("rulerCopy onValueChange: " + v);
        dialog.valueText.setText(String.valueOf(v));
        // The int casts truncate: with 100 kcal and 200 g per serving, 1.5 servings shows 150 and
        // 300.
        dialog.calorieText.setText(String.valueOf((int) (dialog.builder.calories * v)));
        dialog.amountText.setText(String.valueOf((int) (dialog.builder.amount * v)));
    }
}
