/*
 * Finishes the inspection item detail screen when its close view is clicked, adding no result
 * data.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 检测项详情页面关闭点击
 */
class DetailBackClickListener implements View.OnClickListener {

  final FoodCheckInspectionDetailActivity activity;

  DetailBackClickListener(FoodCheckInspectionDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
