package com.norvania.shianxia.ui.exposure.activity;

import app.album.AlbumActivityLauncher;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import rx.functions.Action1;

/**
 * Permission result for the pick-photo flow: once storage access is granted and
 * an SD card is present, opens the album selector for the remaining picture slots.
 */
class PickPhotoPermissionCallback implements Action1<Boolean> {

    final IWantExposureActivity activity;

    PickPhotoPermissionCallback(IWantExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean flag) {
        if (flag) {
            LogUtils.log("PERMISSIONS_TAKE_PHOTO onGranted...");
            // The SD card is checked only after permission is granted. A denial shows its own
            // message instead.
            if (StorageUtils.isSdCardMounted()) {
                // Only the free slots out of three can be picked. For example, with one picture
                // already added the selector allows two more.
                AlbumActivityLauncher.startMultipleSelector(activity, 998,
                        3 - activity.pictureAdapter.getImages().size());
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        } else {
            ToastUtil.show("该应用缺少读取sd卡权限");
        }
    }
}
