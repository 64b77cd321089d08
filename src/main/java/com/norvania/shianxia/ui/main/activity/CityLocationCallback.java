/*
 * Location callback created once permission is granted. It ignores the fix it receives and calls
 * startLocation on the SelectCityActivity, which it reaches through its
 * CityLocationPermissionCallback host.
 */
package com.norvania.shianxia.ui.main.activity;

import com.amap.api.location.AMapLocation;
import app.image.upload.LocationHelper;

class CityLocationCallback implements LocationHelper.LocationCallback {

    final CityLocationPermissionCallback host;

    CityLocationCallback(CityLocationPermissionCallback callback) {
        host = callback;
    }

    @Override
    public void onLocated(AMapLocation location) {
        host.host.startLocation();
    }
}
