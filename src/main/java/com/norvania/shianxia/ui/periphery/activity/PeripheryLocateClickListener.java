/*
 * Locate button handler. It reads the last known location, moves the map to that point at zoom 15
 * and reloads the nearby supermarkets for it.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import app.image.upload.LocationHelper;

class PeripheryLocateClickListener implements View.OnClickListener {
    final PeripheryActivity activity;
    
    PeripheryLocateClickListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        LatLonPoint point = LocationHelper.getInstance().getLastLocation();
        // If there is no location fix yet, the click does nothing.
        if(point != null) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            // Longitude comes before latitude here, which matches how the location listener calls
            // loadSupermarkets.
            activity.loadSupermarkets(point.getLongitude(), point.getLatitude());
        }
    }
}
