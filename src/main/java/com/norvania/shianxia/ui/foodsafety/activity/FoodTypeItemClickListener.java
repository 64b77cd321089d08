/*
 * Returns the tapped food category to the activity that opened the picker, then closes the picker.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;

import java.io.Serializable;

/**
 * 食品分类item点击
 */
class FoodTypeItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {

  final FoodMoreClassifyActivity activity;

  FoodTypeItemClickListener(FoodMoreClassifyActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(int position) {
    Intent intent = new Intent();
    // Stored under "food_type"; the cast needs the adapter items to be Serializable, or it throws
    // ClassCastException.
    intent.putExtra("food_type", (Serializable) activity.classifyAdapter.getData().get(position));
    // RESULT_OK tells the caller that a category was chosen.
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
