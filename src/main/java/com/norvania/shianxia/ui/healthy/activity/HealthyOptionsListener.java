/*
 * Holds only the HealthyActivity reference. Every callback except onCustom delegates straight to
 * one share method, so all report building and sharing work lives in those activity methods.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.ui.widget.share.ShareDialog;

/**
 * Routes each share-dialog target to a share routine on HealthyActivity. The custom option does
 * nothing.
 */
class HealthyOptionsListener implements ShareDialog.ShareListener {
    /**
     * Set once in the constructor and used by the four delegating callbacks.
     */
    final HealthyActivity activity;


    HealthyOptionsListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWechatMoments() {
        activity.shareReportToMoments();
    }

    @Override
    public void onWechat() {
        activity.shareReportToWechat();
    }

    @Override
    public void onCustom() {

    }

    @Override
    public void onQq() {
        activity.shareReportToQq();
    }

    @Override
    public void onSina() {
        activity.shareReportToSina();
    }
}
