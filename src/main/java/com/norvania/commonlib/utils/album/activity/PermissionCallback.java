/*
 * Receives the result of a storage-permission request. When granted it loads the images into the
 * multi-select screen. When denied it only shows a toast and loads nothing.
 */
package com.norvania.commonlib.utils.album.activity;

import app.util.ToastUtil;

import rx.functions.Action1;

class PermissionCallback implements Action1<Boolean> {
    final MultipleSelectorActivity activity;

    PermissionCallback(MultipleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            activity.loadImages();
        } else {
            ToastUtil.show("该应用缺少读取sd卡权限");
        }
    }
}
