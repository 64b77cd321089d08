/*
 * Location listener for LocationHelper that ignores null results. For any other result it first
 * stores the location as the helper's lastLocation, so the callback can already read it there.
 */
package app.image.upload;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationChangeListener implements AMapLocationListener {

    final LocationHelper manager;
    final LocationHelper.LocationCallback callback;

    LocationChangeListener(LocationHelper manager, LocationHelper.LocationCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            manager.lastLocation = amapLocation;
            callback.onLocation(amapLocation);
        }
    }

}
