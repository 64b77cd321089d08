/*
 * Receives the granted flag of a camera permission request; on grant it has the storage activity
 * take a photo, otherwise it shows a dialog about the camera permission.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import rx.functions.Action1;

class CameraPermissionCallback implements Action1<Boolean> {

    final FoodCheckStorageActivity activity;

    CameraPermissionCallback(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            activity.takePhoto();
        } else {
            activity.showMessageDialog("打开相机异常", "请检查应用是否具有开启相机的权限");
        }
    }
}
