/*
 * Receives a location fix for SelectCityActivity, stores the city name in the activity's
 * locatedCity with a trailing 市 removed, and then sets the city adapter's locating flag.
 */
package com.norvania.shianxia.ui.main.activity;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import app.image.upload.LocationHelper;
import app.util.LogUtils;

class CityLocateCallback implements LocationHelper.LocationCallback {

    final SelectCityActivity host;

    CityLocateCallback(SelectCityActivity activity) {
        host = activity;
    }

    @Override
    public void onLocated(AMapLocation location) {
        // A null fix or an empty city name leaves locatedCity and the adapter untouched.
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            LogUtils.info("onLocation city: " + location.getCity());
            host.locatedCity = location.getCity();
            //将"市"字去掉
            if (host.locatedCity.endsWith("市")) {
                // Drops only the last character, so 上海市 becomes 上海. A name without that suffix is
                // kept as it is.
                host.locatedCity = host.locatedCity.substring(0, host.locatedCity.length() - 1);
            }
            host.cityAdapter.setLocating(true);
        }
    }
}
