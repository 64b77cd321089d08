/*
 * Receives the storage permission result on the upload-product screen. If permission is granted
 * and an SD card is available, it opens the album picker with request code 998. A toast is shown
 * instead when the card is missing or the permission is refused.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.album.AlbumActivityLauncher;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import rx.functions.Action1;

class UploadProductStoragePermissionConsumer implements Action1<Boolean> {
    final UploadProductActivity activity;
    
    UploadProductStoragePermissionConsumer(UploadProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void call(Boolean granted) {
        if(granted) {
            LogUtils.log("PERMISSIONS_TAKE_PHOTO onGranted...");
            //判断是否存在sd卡
            boolean hasSdcard = StorageUtils.isSdCardAvailable();
            if(hasSdcard) {
                AlbumActivityLauncher.startMultipleSelector(activity, 998, 1);
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        } else {
            ToastUtil.show("该应用缺少读取sd卡权限");
        }
    }
}
