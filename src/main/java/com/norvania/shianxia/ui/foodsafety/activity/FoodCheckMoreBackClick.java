/*
 * Back button handler that closes the inspection list screen by calling finish on it.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 关闭页面
 */
class FoodCheckMoreBackClick implements View.OnClickListener {

    final FoodCheckInspectionMoreActivity activity;

    FoodCheckMoreBackClick(FoodCheckInspectionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
