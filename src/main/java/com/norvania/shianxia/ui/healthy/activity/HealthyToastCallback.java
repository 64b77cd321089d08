/*
 * Shares a saved bitmap to QQ: once BitmapUtils reports the image path, ShareManager sends it. A
 * failed save is ignored.
 */
package com.norvania.shianxia.ui.healthy.activity;

import app.image.upload.ShareManager;
import app.util.BitmapUtils;

class HealthyToastCallback implements BitmapUtils.SaveCallback {
    final HealthyActivity activity;

    HealthyToastCallback(HealthyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String path) {
        ShareManager.getInstance().shareImageToQQ(activity, path);
    }

    @Override
    public void onFailure() {

    }
}
