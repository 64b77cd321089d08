/*
 * Click handler that passes the detail activity's resultBean to openImagePreview with start index
 * 1, so viewing begins at the second picture.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 从第二张图片开始打开大图浏览
 */
class FoodCheckDetailTabOneClick implements View.OnClickListener {

    final FoodCheckInspectionDetailActivity activity;

    FoodCheckDetailTabOneClick(FoodCheckInspectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openImagePreview(activity.resultBean, 1);
    }
}
