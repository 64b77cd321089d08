/*
 * Handles fixes from the AMap location client for HomeFragment_1's map. It is created with the
 * listener that MapLocationSource.activate receives.
 */
package com.norvania.shianxia.ui.main.fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.norvania.shianxia.R;
import app.util.LogUtils;

/**
 * <p> 位置监听 </p>
 */

class LocationChangeListener implements AMapLocationListener {

    private final LocationSource.OnLocationChangedListener listener;
    final HomeFragment_1 fragment;

    LocationChangeListener(HomeFragment_1 fragment, LocationSource.OnLocationChangedListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtils.debug("onLocationChanged: " + aMapLocation.getAddress());
        // Without a listener, no fix is acted on.
        if (listener != null) {
            // An error code of 0 means a valid fix. Any other code is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                LatLng newLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Only the first good fix acts here. It creates the marker and centres the camera
                // at zoom 15. It starts the nearby-station query, whose results
                // SuperMarketAroundCallback turns into markers. Later fixes find the marker
                // already set and change nothing, so neither the marker nor the query follows the
                // user.
                if (fragment.marker == null) {
                    fragment.marker = fragment.aMap.addMarker(new MarkerOptions().position(newLocation)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_location))
                            .anchor(0.5f, 0.5f));
                    fragment.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newLocation, 15));

                    // queryGsData takes longitude before latitude, the opposite of LatLng's order.
                    fragment.queryGsData(newLocation.longitude, newLocation.latitude);
                }
            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息
                LogUtils.error("定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

}
