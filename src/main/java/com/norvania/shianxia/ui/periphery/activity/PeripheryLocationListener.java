/*
 * Location callback for the periphery map. On a successful fix it adds a current-position marker,
 * moves the camera there at zoom 15, loads the supermarkets around that point and stores the
 * position in the activity. On a failed fix it logs the error code and the error info. It writes
 * the activity's shared markerOptions and currentLatLng fields and uses its aMap.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.norvania.shianxia.R;

import app.util.LogUtils;
import app.image.upload.LocationHelper;

/**
 * 定位帮助类的回调事件
 */
class PeripheryLocationListener implements LocationHelper.LocationCallback {
    final LocationSource.OnLocationChangedListener listener;
    
    final PeripheryActivity activity;
    
    PeripheryLocationListener(PeripheryActivity activity, LocationSource.OnLocationChangedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    
    @Override
    public void onLocation(AMapLocation aMapLocation) {
        LogUtils.log("onLocationChanged...");
        // Nothing happens unless a map location listener was passed to the constructor; a null
        // location is ignored as well.
        if(listener != null) {
            if(aMapLocation != null) {
                // Error code 0 counts as success, and any other code goes to the error log.
                if(aMapLocation.getErrorCode() == 0) {
                    //定位成功，在地图上标记当前位置
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // The marker is draggable and uses the current-location icon, and its options
                    // are stored on the activity.
                    activity.markerOptions = new MarkerOptions().
                            icon(
                                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_location)).
                            position(latLng).draggable(true);
                    activity.aMap.addMarker(activity.markerOptions);
                    activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                    activity.loadSupermarkets(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    // currentLatLng is written last, after the supermarket load has started, so it
                    // holds the most recent successful fix.
                    activity.currentLatLng = latLng;
                } else {
                    //记录错误信息，ErrCode是错误码，errInfo是错误信息
                    LogUtils.error("定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                }
            }
        }
    }
}
