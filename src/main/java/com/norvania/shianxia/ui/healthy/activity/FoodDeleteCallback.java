/*
 * Save callback that shares the written image file to the WeChat timeline through ShareManager
 * once saving succeeds; onFailure is empty, so a failed save shows nothing.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.util.BitmapUtils;
import app.image.upload.ShareManager;

class FoodDeleteCallback implements BitmapUtils.SaveCallback {
    FoodDeleteCallback(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String filePath) {
        ShareManager.getInstance().shareImageToWeChatTimeline(filePath);
    }

    @Override
    public void onFailure() {
    }

    final HealthyDietPlanActivity activity;
}
