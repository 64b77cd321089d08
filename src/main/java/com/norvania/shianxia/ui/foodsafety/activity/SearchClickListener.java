/*
 * Reruns the food search with the category and city currently stored on the search screen.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

  final FoodSearchActivity activity;

  SearchClickListener(FoodSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.applyFilter(activity.categoryName, activity.cityName);
  }
}
