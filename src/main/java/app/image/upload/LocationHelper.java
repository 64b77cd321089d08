/*
 * Runs one-shot, high-accuracy AMap location requests with address lookup and keeps the newest fix
 * for getLocation and getLastLocation. Each requestLocation builds a fresh client and gives it a
 * LocationChangeListener made from this helper and the caller's callback. stopLocation stops and
 * destroys only the client of the latest request.
 */
package app.image.upload;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.norvania.commonlib.base.BaseApplication;

/**
 * 定位帮助类：单次定位，并记住最近一次的定位结果
 */
public class LocationHelper {

    /**
     * Created on the first getInstance call; the second null check inside the lock keeps two
     * racing first callers from creating two helpers.
     */
    private static LocationHelper instance;

    /**
     * Written by LocationChangeListener before each callback runs.
     */
    AMapLocation lastLocation;

    private AMapLocationClient locationClient;

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 发起一次定位，结果交给 callback
     */
    public void requestLocation(LocationCallback callback) {
        // The previous client is released once its single fix has come; one still waiting keeps
        // running for the screen that asked for it.
        if (locationClient != null && !locationClient.isStarted()) {
            stopLocation();
        }
        // Replacing the field means a later stopLocation reaches only this new client, not one
        // still waiting from an earlier request.
        locationClient = new AMapLocationClient(BaseApplication.getContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        // Single-fix mode: each request yields one result rather than a stream of updates.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new LocationChangeListener(this, callback));
        locationClient.startLocation();
    }

    public void locate(LocationCallback callback) {
        requestLocation(callback);
    }

    /**
     * 停止最近一次发起的定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 最近一次的定位结果，还没有定位结果时为 null
     */
    public AMapLocation getLocation() {
        return lastLocation;
    }

    /**
     * 最近一次定位的经纬度，还没有定位结果时为 null
     */
    public LatLonPoint getLastLocation() {
        if (lastLocation == null) {
            return null;
        }
        // A new point is built on each call from the stored fix.
        return new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }
}
