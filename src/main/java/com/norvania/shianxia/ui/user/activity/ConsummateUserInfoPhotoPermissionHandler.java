/*
 * Handles the result of the photo permission request. When it is granted, the single-image album
 * picker opens if an SD card is available, and a toast shows otherwise; when it is denied, the
 * activity's error dialog shows.
 */
package com.norvania.shianxia.ui.user.activity;

import app.album.AlbumActivityLauncher;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import rx.functions.Action1;

class ConsummateUserInfoPhotoPermissionHandler implements Action1<Boolean> {
    private final ConsummateUserInfoActivity activity;

    ConsummateUserInfoPhotoPermissionHandler(ConsummateUserInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void call(Boolean granted){
        if (granted) {
            LogUtils.debug("PERMISSIONS_TAKE_PHOTO onGranted...");
            // The storage check runs only after the permission is granted, so a missing SD card
            // gives a toast rather than the permission dialog.
            if (StorageUtils.isSdCardAvailable()) {
                AlbumActivityLauncher.startSingleSelector(activity, 1001, true);
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        } else {
            activity.showDialog("打开相册异常", "请检查应用是否具有读取sd卡权限");
        }
    }
}
