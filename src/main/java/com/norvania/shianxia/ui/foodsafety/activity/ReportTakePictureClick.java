/*
 * Click handler that starts ReportCheckTakePictureActivity from the not-found report screen, using
 * a plain intent with no extras and no result expected.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到拍照页面
 */
class ReportTakePictureClick implements View.OnClickListener {

    final ReportCheckNotFindActivity activity;

    ReportTakePictureClick(ReportCheckNotFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ReportCheckTakePictureActivity.class);
        activity.startActivity(intent);
    }
}
