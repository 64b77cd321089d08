/*
 * Success handler for the food-add request started from FoodCheckStorageActivity. It records a
 * "FoodAdd" analytics event, closes the shared loading dialog, shows a fixed toast and finishes
 * the activity.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.util.analytics.AnalyticsUtils;
import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

class FoodAddSuccessAction implements Action1<Void> {

    final FoodCheckStorageActivity activity;

    FoodAddSuccessAction(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        AnalyticsUtils.trackEvent(activity.getApplicationContext(), "FoodAdd");
        LoadingDialog.dismiss();
        ToastUtil.show("\u6dfb\u52a0\u6210\u529f");
        activity.finish();
    }
}
