/*
 * Copies each location fix into the detail activity's longitude and latitude, which addCollect
 * sends; until a fix arrives, both keep their default 0.0.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.image.upload.LocationHelper;

import com.amap.api.location.AMapLocation;

class LocationChangeListener implements LocationHelper.LocationCallback {

  final SuperMarketDetailActivity activity;

  LocationChangeListener(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocation(AMapLocation amapLocation) {
    activity.longitude = amapLocation.getLongitude();
    activity.latitude = amapLocation.getLatitude();
  }
}
