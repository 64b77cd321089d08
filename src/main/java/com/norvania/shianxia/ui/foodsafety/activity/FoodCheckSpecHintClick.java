/*
 * Click handler that shows a fixed toast saying the displayed information applies only to this
 * specification.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

import app.util.ToastUtil;

/**
 * 提示当前信息只针对该规格
 */
class FoodCheckSpecHintClick implements View.OnClickListener {

    final FoodCheckInspectionDetailActivity activity;

    FoodCheckSpecHintClick(FoodCheckInspectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showToast("当前这个信息只针对这个规格");
    }
}
