/*
 * Handles the storage permission result. When permission is granted and an SD card is available,
 * it opens the single-image album selector with request code 1001. Without an SD card it shows a
 * toast, and if permission is denied it shows a message dialog.
 */
package com.norvania.shianxia.ui.user.activity;

import app.album.AlbumActivityLauncher;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import rx.functions.Action1;

class PhotoPermissionAction implements Action1<Boolean> {

    final MyUserInfoActivity activity;

    PhotoPermissionAction(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean isGranted) {
        if (isGranted) {
            LogUtils.log("PERMISSIONS_TAKE_PHOTO onGranted...");
            if (StorageUtils.isSdCardAvailable()) {
                AlbumActivityLauncher.startSingleSelector(activity, 1001, true);
            } else {
                ToastUtil.showToast("设备没有SD卡！");
            }
        } else {
            activity.showMessageDialog("打开相册异常", "请检查应用是否具有读取sd卡权限");
        }
    }
}
