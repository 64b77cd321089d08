/*
 * Routes each share-dialog choice to one of HealthyDietPlanActivity's capture methods: WeChat
 * Moments to captureForFoodDelete, WeChat to captureForFoodAddToDiet, QQ to
 * captureForDietPlanImage and Sina to captureForFoodShow.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.ui.widget.share.ShareDialog;

class DietPlanMenuListener implements ShareDialog.ShareListener {
    DietPlanMenuListener(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWechatMoments() {
        activity.captureForFoodDelete();
    }

    @Override
    public void onWechat() {
        activity.captureForFoodAddToDiet();
    }

    @Override
    public void onQq() {
        activity.captureForDietPlanImage();
    }

    @Override
    public void onSina() {
        activity.captureForFoodShow();
    }

    /**
     * The custom option does nothing.
     */
    @Override
    public void onCustom() {
    }

    final HealthyDietPlanActivity activity;
}
