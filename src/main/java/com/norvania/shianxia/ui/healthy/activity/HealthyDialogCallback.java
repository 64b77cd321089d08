/*
 * Shares a saved bitmap to Weibo: once BitmapUtils reports the image path, ShareManager receives
 * it. A failed save does nothing.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.image.upload.ShareManager;
import app.util.BitmapUtils;

class HealthyDialogCallback implements BitmapUtils.SaveCallback {
    final HealthyActivity activity;

    HealthyDialogCallback(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String path) {
        ShareManager.getInstance().shareImageToWeibo(activity, path);
    }

    @Override
    public void onFailure() {

    }
}
