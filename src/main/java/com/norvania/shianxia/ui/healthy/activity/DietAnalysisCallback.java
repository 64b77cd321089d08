/*
 * Save callback for an image from the diet analysis screen: on success the saved file's path goes
 * to the share manager for sharing to Weibo, and a failed save does nothing.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.util.BitmapUtils;
import app.image.upload.ShareManager;

class DietAnalysisCallback implements BitmapUtils.SaveCallback {

    final HealthyDietAnalysisActivity activity;

    DietAnalysisCallback(HealthyDietAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String path) {
        ShareManager.getInstance();
        ShareManager.shareImageToWeibo(activity, path);
    }

    @Override
    public void onFailure() {
        // Do nothing
    }
}
