/*
 * Forwards a tap on the food's info area to the builder's listener, together with the food entry,
 * and leaves the dialog open.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.view.View;

class FoodInfoClickListener implements View.OnClickListener {
    final HealthyAddMealDialog dialog;

    FoodInfoClickListener(HealthyAddMealDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.builder.listener != null) {
            dialog.builder.listener.onFoodInfoClicked(dialog.builder.food);
        }
    }
}
