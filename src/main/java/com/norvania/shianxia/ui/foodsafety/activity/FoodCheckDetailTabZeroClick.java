/*
 * Click handler that opens the detail activity's image preview of resultBean at index 0, the first
 * picture.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 从第一张图片开始打开大图浏览
 */
class FoodCheckDetailTabZeroClick implements View.OnClickListener {

    final FoodCheckInspectionDetailActivity activity;

    FoodCheckDetailTabZeroClick(FoodCheckInspectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openImagePreview(activity.resultBean, 0);
    }
}
