package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.ui.widget.share.ShareDialog;

/**
 * Each share target calls a different export method on the activity. The custom target does
 * nothing.
 */
class DietPlanMenuListener implements ShareDialog.ShareListener {
    DietPlanMenuListener(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWechatMoments() {
        activity.exportDietImageRemote();
    }

    @Override
    public void onWechat() {
        activity.exportDietImageLocal();
    }

    @Override
    public void onQq() {
        activity.exportDietImage();
    }

    @Override
    public void onSina() {
        activity.saveRecyclerViewImage();
    }

    @Override
    public void onCustom() {
    }

    final HealthyDietPlanActivity activity;
}
