/*
 * Click handler that passes the detail activity's resultBean to openImagePreview with start index
 * 0, so viewing begins at the first picture.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 从第一张图片开始打开大图浏览
 */
class FoodCheckDetailTabZeroAltClick implements View.OnClickListener {

    final FoodCheckInspectionDetailActivity activity;

    FoodCheckDetailTabZeroAltClick(FoodCheckInspectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openImagePreview(activity.resultBean, 0);
    }
}
