/*
 * Save callback that shares the saved image to Weibo through ShareManager's static
 * shareImageToWeibo, passing the activity and file path; failed saves are ignored.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.util.BitmapUtils;
import app.image.upload.ShareManager;

class FoodShowCallback implements BitmapUtils.SaveCallback {
    FoodShowCallback(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String filePath) {
        ShareManager.getInstance();
        ShareManager.shareImageToWeibo(activity, filePath);
    }

    @Override
    public void onFailure() {
    }

    final HealthyDietPlanActivity activity;
}
