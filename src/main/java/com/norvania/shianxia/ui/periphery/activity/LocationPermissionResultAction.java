/*
 * Handles the location-permission result for PeripheryActivity: a grant wires the map listeners
 * through setupMapListeners, and a refusal only shows a missing-permission toast.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.util.ToastUtil;

import rx.functions.Action1;

class LocationPermissionResultAction implements Action1<Boolean> {

  final PeripheryActivity activity;

  LocationPermissionResultAction(PeripheryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Boolean granted) {
    if (granted) {//权限允许
      activity.setupMapListeners();
    } else {//权限禁止
      ToastUtil.show("当前应用缺少定位权限");
    }
  }
}
