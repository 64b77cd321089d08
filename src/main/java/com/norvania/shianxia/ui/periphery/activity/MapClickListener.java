/*
 * Tapping the map closes any info window that is open on an on-screen marker, and markers whose
 * window is not shown are left alone.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {

  final PeripheryActivity activity;

  MapClickListener(PeripheryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    //点击事件回调
    for(int i = 0;i < activity.aMap.getMapScreenMarkers().size();i++) {
      if(activity.aMap.getMapScreenMarkers().get(i).isInfoWindowShown()) {
        activity.aMap.getMapScreenMarkers().get(i).hideInfoWindow();
      }
    }
  }
}
