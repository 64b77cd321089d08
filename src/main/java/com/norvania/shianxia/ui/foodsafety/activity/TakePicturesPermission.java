/*
 * Storage permission result for TakePicturesVerifyActivity. When granted and an SD card is
 * available, it opens the album multi-selector with request code 998 and a limit of 3 minus the
 * adapter's current items; for example, 1 item leaves 2. Otherwise it shows one of two fixed
 * toasts.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.album.AlbumActivityLauncher;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import rx.functions.Action1;

class TakePicturesPermission implements Action1<Boolean> {

    final TakePicturesVerifyActivity activity;

    TakePicturesPermission(TakePicturesVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            LogUtils.log("PERMISSIONS_TAKE_PHOTO onGranted...");
            if (StorageUtils.isSdCardAvailable()) {
                AlbumActivityLauncher.startMultipleSelector(activity, 998, 3 - activity.imageAdapter.getItems().size());
            } else {
                ToastUtil.show("\u8bbe\u5907\u6ca1\u6709SD\u5361\uff01");
            }
        } else {
            // 权限申请失败
            ToastUtil.show("\u8be5\u5e94\u7528\u7f3a\u5c11\u8bfb\u53d6sd\u5361\u6743\u9650");
        }
    }
}
