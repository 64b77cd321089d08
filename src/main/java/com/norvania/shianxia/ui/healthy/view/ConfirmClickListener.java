/*
 * Handles the confirm button by passing the current calorie and amount label texts to the
 * builder's listener, if set, and then dismissing the dialog.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final HealthyAddMealDialog dialog;

    ConfirmClickListener(HealthyAddMealDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.builder.listener != null) {
            dialog.builder.listener.onConfirm(dialog.calorieText.getText().toString(), dialog.amountText.getText().toString());
        }
        dialog.dismiss();
    }
}
