/*
 * Reloads nearby supermarkets when the map camera settles far from where it last settled,
 * measuring each finished move against the activity's currentLatLng.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.util.LogUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class CameraChangeListener implements AMap.OnCameraChangeListener{

  final PeripheryActivity activity;

  CameraChangeListener(PeripheryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {
    LogUtils.log("onCameraChangeFinish...");
    LatLng position = new LatLng(cameraPosition.target.latitude,
        cameraPosition.target.longitude);
    // On the first settle there is no earlier point, so the position is only recorded.
    if(activity.currentLatLng != null) {
      float plus = AMapUtils.calculateLineDistance(activity.currentLatLng,position);
      LogUtils.log("distance: " + plus);
      // 地图移动超过 1000 米时重新加载周边超市
      if (plus > 1000) {
        activity.loadSupermarkets(cameraPosition.target.longitude,cameraPosition.target.latitude);
      }
    }
    // This is updated on every settle, not only on a reload, so distance counts from the last
    // stop: three 600 m drags never trigger a reload.
    activity.currentLatLng = position;
  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {

  }
}
