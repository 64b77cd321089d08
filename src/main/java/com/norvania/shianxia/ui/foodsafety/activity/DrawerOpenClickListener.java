/*
 * Opens the filter drawer on the food search screen from a click.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.Gravity;
import android.view.View;

import app.util.KeyboardUtils;

class DrawerOpenClickListener implements View.OnClickListener {

  final FoodSearchActivity activity;

  DrawerOpenClickListener(FoodSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Hides the soft keyboard first so it does not stay up over the drawer.
    KeyboardUtils.hideKeyboard(activity);
    // END opens the drawer from the trailing edge, so the layout's drawer must use that gravity.
    activity.drawerLayout.openDrawer(Gravity.END);
  }
}
