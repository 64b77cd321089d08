package com.norvania.shianxia.ui.main.activity;

import android.Manifest;

import com.norvania.shianxia.ui.main.fragment.HomeFragment_1;
import com.tbruyelle.rxpermissions.Permission;
import app.util.ToastUtil;
import rx.functions.Action1;

/**
 * Handles each permission result that MainActivity receives through RxPermissions. A granted
 * storage write permission triggers the update check. For coarse location, a grant starts the home
 * fragment's delayed init, and a refusal shows a toast.
 */
class PermissionResultCallback implements Action1<Permission> {

    final MainActivity host;

    PermissionResultCallback(MainActivity activity) {
        host = activity;
    }

    @Override
    public void call(Permission permission) {
        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permission.granted) {
            host.checkUpdate();
        }
        if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // 判断定位权限
            if (permission.granted && host.homeFragment != null) {
                ((HomeFragment_1) host.homeFragment).postDelayedInit();
            } else if (!permission.granted) {
                ToastUtil.show("当前应用缺少定位权限");
            }
        }
    }
}
