/*
 * Receives the granted flag of a storage permission request. On grant, it opens the single-image
 * album picker with request code 1003 when an SD card is available, or shows a toast when none is.
 * On denial, it shows a dialog about the storage permission.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.album.AlbumActivityLauncher;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import rx.functions.Action1;

class StoragePermissionCallback implements Action1<Boolean> {

    final FoodCheckStorageActivity activity;

    StoragePermissionCallback(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            LogUtils.log("PERMISSIONS_TAKE_PHOTO onGranted...");
            if (StorageUtils.isSdCardAvailable()) {
                AlbumActivityLauncher.startSingleSelector(activity, 1003, false);
            } else {
                ToastUtil.show("设备没有SD卡！");
            }

        } else {
            activity.showMessageDialog("打开相册异常", "请检查应用是否具有读取sd卡权限");
        }
    }
}
