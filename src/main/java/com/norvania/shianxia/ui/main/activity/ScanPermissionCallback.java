package com.norvania.shianxia.ui.main.activity;

import app.ui.dialog.ScanTypeDialog;
import app.util.ToastUtil;
import rx.functions.Action1;

/**
 * Handles the scan permission result for MainActivity. When permission is granted, it shows a
 * ScanTypeDialog whose choices go to FoodSafetyMenuListener; otherwise a toast explains that the
 * permission is needed.
 */
class ScanPermissionCallback implements Action1<Boolean> {

    final MainActivity host;

    ScanPermissionCallback(MainActivity activity) {
        host = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            ScanTypeDialog dialog = new ScanTypeDialog(host);
            dialog.setListener(new FoodSafetyMenuListener(this));
            dialog.show();
        } else {
            ToastUtil.show("扫描二维码需要打开相机和散光灯的权限");
        }
    }
}
