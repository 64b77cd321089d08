/*
 * Handles the result of a location permission request for SelectCityActivity. When permission is
 * granted, it asks the LocationHelper singleton to locate with a CityLocationCallback; otherwise
 * it shows a toast saying location permission is missing.
 */
package com.norvania.shianxia.ui.main.activity;

import app.image.upload.LocationHelper;
import app.util.ToastUtil;
import rx.functions.Action1;

class CityLocationPermissionCallback implements Action1<Boolean> {

    final SelectCityActivity host;

    CityLocationPermissionCallback(SelectCityActivity activity) {
        host = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            LocationHelper.getInstance().locate(new CityLocationCallback(this));
        } else {
            ToastUtil.show("当前应用缺少定位权限");
        }
    }
}
