/*
 * Header refresh action: it puts the loading layout into its loading state, then asks for the
 * preview again through the callback's activity.
 */
package com.norvania.calib.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    private final PreviewReportCallback parentCallback;

    RefreshClickListener(PreviewReportCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void onClick(View view) {
        parentCallback.activity.loadingLayout.showLoading();
        parentCallback.activity.requestPreviewReport();
    }
}
