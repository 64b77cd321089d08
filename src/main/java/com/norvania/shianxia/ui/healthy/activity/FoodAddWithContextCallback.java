/*
 * Save callback that shares the saved image to QQ through ShareManager, passing the activity along
 * with the file path; a failed save does nothing.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.util.BitmapUtils;
import app.image.upload.ShareManager;

class FoodAddWithContextCallback implements BitmapUtils.SaveCallback {
    FoodAddWithContextCallback(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String filePath) {
        ShareManager.getInstance().shareImageToQQ(activity, filePath);
    }

    @Override
    public void onFailure() {
    }

    final HealthyDietPlanActivity activity;
}
