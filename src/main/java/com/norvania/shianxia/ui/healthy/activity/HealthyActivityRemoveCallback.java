/*
 * Save callback for HealthyActivity that shares the saved image file to the WeChat timeline
 * through ShareManager; nothing happens when the save fails.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.util.BitmapUtils;
import app.image.upload.ShareManager;

class HealthyActivityRemoveCallback implements BitmapUtils.SaveCallback {
    HealthyActivityRemoveCallback(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String filepath) {
        ShareManager.getInstance().shareImageToWeChatTimeline(filepath);
    }

    @Override
    public void onFailure() {
    }

    final HealthyActivity activity;
}
