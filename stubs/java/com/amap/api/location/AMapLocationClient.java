// Stand-in for the AMap location SDK (location needs a device). The device's position is taken from system
// property shianxia.location, "lat,lng[,province,city,district,address]", by default a point in central
// Beijing. startLocation reports a fix on the main thread, then every interval until stopLocation (once
// only with onceLocation); a setting that does not parse is reported as error 1 (bad parameters).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    static final String DEFAULT_LOCATION = "39.908692,116.397477,北京市,北京市,东城区,北京市东城区东长安街";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastLocation;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate(option.isNeedAddress());
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                lastLocation = location;
            }
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    static AMapLocation locate(boolean needAddress) {
        String setting = System.getProperty("shianxia.location", DEFAULT_LOCATION);
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String[] parts = setting.split(",", -1);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
                throw new NumberFormatException(setting);
            }
            location.setLatitude(lat);
            location.setLongitude(lng);
            // Every fix here claims 30 metres accuracy, whereas the SDK reports the measured
            // accuracy of each fix.
            location.setAccuracy(30f);
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            location.setErrorInfo("invalid location setting: " + setting);
            return location;
        }
        if (needAddress && parts.length >= 6) {
            location.setProvince(parts[2].trim());
            location.setCity(parts[3].trim());
            location.setDistrict(parts[4].trim());
            location.setAddress(parts[5].trim());
        }
        return location;
    }
}
