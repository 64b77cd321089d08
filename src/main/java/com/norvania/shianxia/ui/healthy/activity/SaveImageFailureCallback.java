/*
 * On a successful screenshot save, passes the image path to the WeChat timeline share. A failed
 * save is ignored.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.image.upload.ShareManager;
import app.util.BitmapUtils;

class SaveImageFailureCallback implements BitmapUtils.SaveCallback {
    final HealthyDietAnalysisActivity activity;

    SaveImageFailureCallback(HealthyDietAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String imagePath) {
        ShareManager.getInstance().shareImageToWeChatTimeline(imagePath);
    }

    @Override
    public void onFailure() {
    }
}
