/*
 * Back button handler that closes the check result screen with finish.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 关闭页面
 */
class FoodCheckResultBackClick implements View.OnClickListener {

    final FoodCheckResultActivity activity;

    FoodCheckResultBackClick(FoodCheckResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
