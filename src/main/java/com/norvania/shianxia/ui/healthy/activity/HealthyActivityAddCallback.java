/*
 * Save callback for HealthyActivity that hands the saved image path to ShareManager for sharing to
 * WeChat; onFailure is empty, so failures are dropped.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.util.BitmapUtils;
import app.image.upload.ShareManager;

class HealthyActivityAddCallback implements BitmapUtils.SaveCallback {
    HealthyActivityAddCallback(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String filepath) {
        ShareManager.getInstance().shareImageToWeChat(filepath);
    }

    @Override
    public void onFailure() {
    }

    final HealthyActivity activity;
}
