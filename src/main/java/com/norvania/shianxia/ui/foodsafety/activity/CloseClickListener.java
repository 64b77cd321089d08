/*
 * Closes the food category picker when the attached view is clicked, returning nothing to the
 * caller.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 关闭点击
 */
class CloseClickListener implements View.OnClickListener {

  final FoodMoreClassifyActivity activity;

  CloseClickListener(FoodMoreClassifyActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
