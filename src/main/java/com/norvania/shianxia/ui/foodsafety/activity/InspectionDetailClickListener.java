/*
 * Opens the image preview for the loaded food result when the inspection detail view is clicked.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class InspectionDetailClickListener implements View.OnClickListener {

  final FoodCheckFoodInfoCallback holder;

  InspectionDetailClickListener(FoodCheckFoodInfoCallback holder) {
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    // Clicks that arrive before resultBean is loaded are ignored.
    if (holder.activity.resultBean == null) {
      return;
    }
    // The preview always opens at image index 0.
    holder.activity.openImagePreview(holder.activity.resultBean, 0);
  }
}
