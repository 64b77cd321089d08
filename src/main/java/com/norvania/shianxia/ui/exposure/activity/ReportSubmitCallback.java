package com.norvania.shianxia.ui.exposure.activity;

import app.util.ToastUtil;
import app.util.analytics.AnalyticsUtils;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

/**
 * Success handler for submitting a report: tracks the event, dismisses the
 * loading dialog and closes the activity.
 */
class ReportSubmitCallback implements Action1<Void> {

    final IWantExposureActivity activity;

    ReportSubmitCallback(IWantExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void unused) {
        // The event is tracked with the application context before the activity finishes.
        AnalyticsUtils.trackEvent(activity.getApplicationContext(), "NewReportSuccess");
        LoadingDialog.dismiss();
        ToastUtil.show("举报成功");
        // This comes last, after the dialog is dismissed and the toast is shown.
        activity.finish();
    }
}
