/*
 * Closes the food search screen when the attached view is clicked, by finishing the activity it
 * holds.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final FoodSearchActivity activity;

  BackClickListener(FoodSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
