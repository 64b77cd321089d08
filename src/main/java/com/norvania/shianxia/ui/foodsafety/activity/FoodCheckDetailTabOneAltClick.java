/*
 * Click handler that opens the detail activity's image preview of resultBean at index 1, the
 * second picture.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 从第二张图片开始打开大图浏览
 */
class FoodCheckDetailTabOneAltClick implements View.OnClickListener {

    final FoodCheckInspectionDetailActivity activity;

    FoodCheckDetailTabOneAltClick(FoodCheckInspectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openImagePreview(activity.resultBean, 1);
    }
}
