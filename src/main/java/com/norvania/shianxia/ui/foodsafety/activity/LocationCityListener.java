/*
 * When a location fix arrives, shows the city name on the address search screen and hides the
 * loading indicator.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

import com.amap.api.location.AMapLocation;

import app.image.upload.LocationHelper;

/**
 * 定位成功后显示当前城市（去掉“市”后缀）
 */
class LocationCityListener implements LocationHelper.LocationCallback {

    final PoiSearchActivity activity;

    LocationCityListener(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        String city = aMapLocation.getCity();
        // A trailing 市 is dropped, so 杭州市 is shown as 杭州, and a name without that suffix is shown
        // unchanged.
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        activity.cityText.setVisibility(View.VISIBLE);
        activity.cityText.setText(city);
        activity.loadingIndicator.setVisibility(View.GONE);
    }
}
