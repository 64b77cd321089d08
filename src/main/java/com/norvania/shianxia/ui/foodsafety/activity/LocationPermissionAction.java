/*
 * Handles the outcome of a location permission request: when granted it asks the result activity
 * to fetch online info, otherwise it shows a toast saying location permission is missing.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.util.ToastUtil;

import rx.functions.Action1;

class LocationPermissionAction implements Action1<Boolean> {
    final FoodCheckResultActivity activity;

    LocationPermissionAction(FoodCheckResultActivity activity) {
        this.activity = activity;
    }

    public void call(Boolean granted) {
        if (granted) {
            this.activity.fetchOnlineInfo();
        } else {
            ToastUtil.show("当前应用缺少定位权限");
        }

    }
}
