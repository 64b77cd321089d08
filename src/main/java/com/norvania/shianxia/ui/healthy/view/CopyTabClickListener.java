/*
 * Switches the dialog to serving mode: it shows the servings ruler, hides the weight ruler,
 * highlights the servings tab and recomputes the labels from the ruler's current value.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.view.View;

import com.norvania.shianxia.R;

class CopyTabClickListener implements View.OnClickListener {
    final HealthyAddMealDialog dialog;

    CopyTabClickListener(HealthyAddMealDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The labels are refreshed from the position the ruler kept, so toggling tabs restores the
        // last serving count rather than resetting it to one.
        dialog.valueText.setText(String.valueOf(dialog.copyRuler.getValue()));
        dialog.unitText.setText("份");
        dialog.calorieText.setText(String.valueOf((int) (dialog.builder.calories * dialog.copyRuler.getValue())));
        dialog.amountText.setText(String.valueOf((int) (dialog.builder.amount * dialog.copyRuler.getValue())));
        dialog.weightRuler.setVisibility(View.GONE);
        dialog.copyRuler.setVisibility(View.VISIBLE);
        dialog.copyTab.setTextColor(dialog.getContext().getResources().getColor(R.color.color_green));
        dialog.weightTab.setTextColor(dialog.getContext().getResources().getColor(R.color.color_999));
    }
}
