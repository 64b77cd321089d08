/*
 * Submit click for TakePicturesVerifyActivity that only shows a fixed toast; it sends nothing and
 * changes no state.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

import app.util.ToastUtil;

class TakePicturesSubmitClick implements View.OnClickListener {

    final TakePicturesVerifyActivity activity;

    TakePicturesSubmitClick(TakePicturesVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show("\u63d0\u4ea4");
    }
}
