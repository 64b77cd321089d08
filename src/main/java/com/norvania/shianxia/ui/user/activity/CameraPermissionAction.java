/*
 * Handles the camera permission result: when granted it opens the camera through the activity,
 * otherwise it shows a message dialog about the missing camera permission.
 */
package com.norvania.shianxia.ui.user.activity;

import rx.functions.Action1;

class CameraPermissionAction implements Action1<Boolean> {

    final MyUserInfoActivity activity;

    CameraPermissionAction(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean isGranted) {
        if (isGranted) {
            activity.openCamera();
        } else {
            activity.showMessageDialog("打开相机异常", "请检查应用是否具有开启相机的权限");
        }
    }
}
