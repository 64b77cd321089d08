/*
 * Storage permission result for ReportCheckTakePictureActivity. When granted and an SD card is
 * available, it opens the album multi-selector with request code 998 and a limit of 9 minus the
 * images already held; for example, 4 held leaves 5. Otherwise it shows one of two fixed toasts.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.album.AlbumActivityLauncher;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import rx.functions.Action1;

class ReportCheckTakePhotoPermission implements Action1<Boolean> {

    final ReportCheckTakePictureActivity activity;

    ReportCheckTakePhotoPermission(ReportCheckTakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            LogUtils.log("PERMISSIONS_TAKE_PHOTO onGranted...");
            if (StorageUtils.isSdCardAvailable()) {
                AlbumActivityLauncher.startMultipleSelector(activity, 998, 9 - activity.imageAdapter.getImages().size());
            } else {
                ToastUtil.show("\u8bbe\u5907\u6ca1\u6709SD\u5361\uff01");
            }
        } else {
            // 权限申请失败
            ToastUtil.show("\u8be5\u5e94\u7528\u7f3a\u5c11\u8bfb\u53d6sd\u5361\u6743\u9650");
        }
    }
}
