/*
 * Turns a location fix into a food recommendation request. It sends the food name, the province
 * and city with their trailing suffix removed, and the company name when that is non-empty. The
 * reply goes to FoodCheckRecommendCallback.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import app.image.upload.LocationHelper;

import java.util.HashMap;
import java.util.Map;

class LocationRecommendListener implements LocationHelper.LocationCallback {

    final FoodCheckResultActivity activity;

    LocationRecommendListener(FoodCheckResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        Map<String, String> params = new HashMap<>();
        params.put("food_name", activity.foodName);
        String province_temp = aMapLocation.getProvince();
        // A province name ending in 省 or 市 loses that one last character, so 广东省 becomes 广东 and
        // 北京市 becomes 北京; other names are kept whole.
        if (province_temp.endsWith("省") || province_temp.endsWith("市")) {
            province_temp = aMapLocation.getProvince()
                    .substring(0, aMapLocation.getProvince().length() - 1);
        }
        String city_temp = aMapLocation.getCity();
        // A city name loses only a trailing 市.
        if (city_temp.endsWith("市")) {
            city_temp = aMapLocation.getCity()
                    .substring(0, aMapLocation.getCity().length() - 1);
        }
        params.put("province", province_temp);
        params.put("city", city_temp);

        if (!TextUtils.isEmpty(activity.companyName)) {
            params.put("companyname", activity.companyName);
        }
        OkHttpManager.getInstance().get("http://www.sampling-data.example/api/food/recommend", params,
                new FoodCheckRecommendCallback(this));
    }

}
