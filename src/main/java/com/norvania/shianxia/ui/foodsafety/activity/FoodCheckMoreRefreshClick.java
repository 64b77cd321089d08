/*
 * Click handler that reloads the inspection list by calling the activity's loadList with true.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 重新加载列表
 */
class FoodCheckMoreRefreshClick implements View.OnClickListener {

    final FoodCheckInspectionMoreActivity activity;

    FoodCheckMoreRefreshClick(FoodCheckInspectionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadList(true);
    }
}
