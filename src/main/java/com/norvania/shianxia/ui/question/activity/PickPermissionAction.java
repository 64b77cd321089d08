/*
 * Receives the storage permission result: on a grant with mounted storage it opens the multi-image
 * album picker under request code 998, which onActivityResult matches; otherwise it shows a toast.
 */
package com.norvania.shianxia.ui.question.activity;

import app.album.AlbumActivityLauncher;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.ToastUtil;
import rx.functions.Action1;

/**
 * 功能：选择图片时的权限返回
 * <p>
 */

class PickPermissionAction implements Action1<Boolean> {

    final QuestionSubmitActivity activity;

    PickPermissionAction(QuestionSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean isGranted) {
        if (isGranted) {
            LogUtils.logMessage("PERMISSIONS_TAKE_PHOTO onGranted...");
            if (StorageUtils.isSdCardMounted()) {
                // The limit is the room left under the grid's cap of three, so with one image
                // already chosen, two more may be picked.
                AlbumActivityLauncher.startMultipleSelector(activity, 998, 3 - activity.adapter.getImages().size());
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        } else {
            ToastUtil.show("该应用缺少读取sd卡权限");
        }
    }

}
