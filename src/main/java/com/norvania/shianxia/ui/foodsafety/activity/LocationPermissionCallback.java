/*
 * Receives the location permission result. When granted it requests a location fix, whose listener
 * then calls startLocation on the search screen; when denied it shows a toast about the missing
 * permission.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.util.ToastUtil;
import app.image.upload.LocationHelper;

import rx.functions.Action1;

/**
 * 定位权限申请结果，已授权时开始定位
 */
class LocationPermissionCallback implements Action1<Boolean> {

    final PoiSearchActivity activity;

    LocationPermissionCallback(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            LocationHelper.getInstance().requestLocation(new LocationRefreshListener(this));
        } else {
            ToastUtil.showToast("当前应用缺少定位权限");
        }
    }
}
