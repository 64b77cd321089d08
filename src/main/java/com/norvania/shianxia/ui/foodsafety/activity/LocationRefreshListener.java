/*
 * Once the helper delivers a location, calls startLocation on the address search screen, reaching
 * it through the permission callback that created this listener.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.amap.api.location.AMapLocation;

import app.image.upload.LocationHelper;

/**
 * 定位完成后通知地址搜索页面
 */
class LocationRefreshListener implements LocationHelper.LocationCallback {

    final LocationPermissionCallback callback;

    LocationRefreshListener(LocationPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        callback.activity.startLocation();
    }
}
