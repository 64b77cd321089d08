/*
 * On a successful screenshot save, shares the image to QQ, with the activity as context. A failed
 * save is ignored.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.image.upload.ShareManager;
import app.util.BitmapUtils;

class ShareImageCallback implements BitmapUtils.SaveCallback {
    final HealthyDietAnalysisActivity activity;

    ShareImageCallback(HealthyDietAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String imagePath) {
        ShareManager.getInstance().shareImageToQQ(activity, imagePath);
    }

    @Override
    public void onFailure() {
    }
}
