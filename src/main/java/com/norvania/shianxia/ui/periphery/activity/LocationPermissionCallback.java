/*
 * Receives the location-permission result for PeripherySearchActivity. If granted, it starts city
 * location; otherwise it shows a toast and sets the city label to a fallback text.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.util.ToastUtil;

import rx.functions.Action1;

class LocationPermissionCallback implements Action1<Boolean> {

    final PeripherySearchActivity activity;

    LocationPermissionCallback(PeripherySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean aBoolean) {
        if (aBoolean) {
            activity.locateCity();
            return;
        }
        ToastUtil.show("当前应用缺少定位权限");
        activity.cityText.setText("未知");
    }
}
