/*
 * Supplies the map's own-location layer: on activation, the listener the map provides is handed to
 * PeripheryActivity.requestLocation, and deactivation only logs.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.util.LogUtils;

import com.amap.api.maps.LocationSource;

class MapLocationSource implements LocationSource {

  final PeripheryActivity activity;

  MapLocationSource(PeripheryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void activate(OnLocationChangedListener onLocationChangedListener) {
    LogUtils.log("activate...");
    activity.requestLocation(onLocationChangedListener);
  }

  @Override
  public void deactivate() {
    LogUtils.log("deactivate...");
  }
}
