/*
 * Receives a location fix for the search screen, puts the city name (without a trailing "市") into
 * the city view, and loads supermarkets around the fix's coordinates.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.amap.api.location.AMapLocation;

import app.image.upload.LocationHelper;

class PeripherySearchLocationListener implements LocationHelper.LocationCallback {
    final PeripherySearchActivity activity;

    PeripherySearchLocationListener(PeripherySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(AMapLocation amapLocation) {
        // A null fix is ignored, leaving the city text and the list unchanged.
        if (null != amapLocation) {
            String city = amapLocation.getCity();
            // drop the trailing "市" (city) suffix
            if (city.endsWith("市")) {
                // Only one trailing character is removed, so a three-character name ending in "市"
                // becomes two characters.
                city = city.substring(0, city.length() - 1);
            }
            activity.cityText.setText(city);
            activity.loadSupermarkets(amapLocation.getLongitude(), amapLocation.getLatitude());
        }
    }
}
