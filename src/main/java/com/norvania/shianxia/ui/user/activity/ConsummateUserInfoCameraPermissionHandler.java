/*
 * Receives the result of the camera permission request and either opens the camera through the
 * activity or shows the activity's error dialog.
 */
package com.norvania.shianxia.ui.user.activity;

import rx.functions.Action1;

class ConsummateUserInfoCameraPermissionHandler implements Action1<Boolean> {
    private final ConsummateUserInfoActivity activity;

    ConsummateUserInfoCameraPermissionHandler(ConsummateUserInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void call(Boolean granted){
        if (granted) {
            activity.openCamera();
        } else {
            activity.showDialog("打开相机异常", "请检查应用是否具有开启相机的权限");
        }
    }
}
