package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.ui.widget.share.ShareDialog;

/**
 * Routes each share-dialog target to a save routine on HealthyActivity. The custom option does
 * nothing.
 */
class HealthyOptionsListener implements ShareDialog.ShareListener {
    final HealthyActivity activity;


    HealthyOptionsListener(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWechatMoments() {
        activity.saveReportAndNotify();
    }

    @Override
    public void onWechat() {
        activity.saveReportToAlbum();
    }

    @Override
    public void onCustom() {

    }

    @Override
    public void onQq() {
        activity.saveReportImage();
    }

    @Override
    public void onSina() {
        activity.saveReportWithFailureCallback();
    }
}
