package com.norvania.shianxia.ui.exposure.activity;

import app.util.ToastUtil;
import rx.functions.Action1;

/**
 * Permission result for the camera: opens the camera once the permission is granted.
 */
class CameraPermissionCallback implements Action1<Boolean> {

    final IWantExposureActivity activity;

    CameraPermissionCallback(IWantExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean flag) {
        if (flag) {
            // The camera opens only on a granted result. Any denial shows the error toast below.
            activity.takePhoto();
        } else {
            // Used when camera permission is denied.
            ToastUtil.show("打开相机异常");
        }
    }
}
