/*
 * Save callback that, once a bitmap has been written, passes the saved file path to ShareManager
 * to share the image to WeChat; a failed save is ignored.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.util.BitmapUtils;
import app.image.upload.ShareManager;

class FoodAddToDietCallback implements BitmapUtils.SaveCallback {
    FoodAddToDietCallback(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String filePath) {
        ShareManager.getInstance().shareImageToWeChat(filePath);
    }

    @Override
    public void onFailure() {
    }

    final HealthyDietPlanActivity activity;
}
