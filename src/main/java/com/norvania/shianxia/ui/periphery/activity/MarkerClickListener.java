/*
 * Shows the info window only for markers with a non-empty title; returning true marks every click
 * as handled, so the map's default marker handling does not run.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {

  final PeripheryActivity activity;

  MarkerClickListener(PeripheryActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    if(!TextUtils.isEmpty(marker.getTitle())) {
      marker.showInfoWindow();
    }
    return true;
  }
}
