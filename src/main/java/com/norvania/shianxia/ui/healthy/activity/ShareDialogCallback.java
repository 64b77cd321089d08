/*
 * Routes each share-dialog choice to a different screenshot method on the diet analysis activity,
 * one method per target. The custom option has an empty handler and does nothing.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.ui.widget.share.ShareDialog;

class ShareDialogCallback implements ShareDialog.ShareListener {
    final HealthyDietAnalysisActivity activity;

    ShareDialogCallback(HealthyDietAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWechatMoments() {
        activity.saveScreenshotWithSave();
    }

    @Override
    public void onWechat() {
        activity.saveScreenshotWithShare();
    }

    @Override
    public void onSina() {
        activity.saveScreenshotWithNotify();
    }

    @Override
    public void onQq() {
        activity.saveScreenshot();
    }

    @Override
    public void onCustom() {
    }
}
