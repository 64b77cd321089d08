/*
 * Handles a successful report submission: it records an analytics event, dismisses the loading
 * dialog, shows a success toast and closes the report activity.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import app.util.analytics.AnalyticsUtils;

import rx.functions.Action1;

class ReportSubmitSuccessAction implements Action1<Void> {
    final ReportCheckTakePictureActivity activity;

    ReportSubmitSuccessAction(ReportCheckTakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        AnalyticsUtils.trackEvent(activity.getApplicationContext(), "ReportAdd");
        LoadingDialog.dismiss();
        ToastUtil.show("提交成功");
        activity.finish();
    }
}
