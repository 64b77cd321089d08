/*
 * Switches the dialog to weight mode, mirroring the servings tab: it shows the weight ruler, hides
 * the servings ruler, highlights the weight tab and recomputes the labels in grams.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.view.View;

import com.norvania.shianxia.R;

class WeightTabClickListener implements View.OnClickListener {
    final HealthyAddMealDialog dialog;

    WeightTabClickListener(HealthyAddMealDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Values come from the weight ruler's kept position, which initViews sets to the food's
        // reference amount, so an untouched ruler shows one serving's calories.
        dialog.valueText.setText(String.valueOf((int) dialog.weightRuler.getValue()));
        dialog.unitText.setText("克");
        int calorie = (int) (dialog.builder.calories * (dialog.weightRuler.getValue() / dialog.builder.amount));
        dialog.calorieText.setText(String.valueOf(calorie));
        dialog.amountText.setText(String.valueOf((int) dialog.weightRuler.getValue()));
        dialog.weightRuler.setVisibility(View.VISIBLE);
        dialog.copyRuler.setVisibility(View.GONE);
        dialog.weightTab.setTextColor(dialog.getContext().getResources().getColor(R.color.color_green));
        dialog.copyTab.setTextColor(dialog.getContext().getResources().getColor(R.color.color_999));
    }
}
