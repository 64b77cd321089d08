/*
 * On a successful screenshot save, passes the image path to the WeChat chat share. A failed save
 * is ignored.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.image.upload.ShareManager;
import app.util.BitmapUtils;

class SaveImageSuccessCallback implements BitmapUtils.SaveCallback {
    final HealthyDietAnalysisActivity activity;

    SaveImageSuccessCallback(HealthyDietAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String path) {
        ShareManager.getInstance().shareImageToWeChat(path);
    }

    @Override
    public void onFailure() {
    }
}
