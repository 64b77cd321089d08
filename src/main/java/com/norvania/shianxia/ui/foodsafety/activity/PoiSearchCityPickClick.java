/*
 * Opens the city selection screen with startActivityForResult, so its reply comes back to the
 * address search screen tagged with request code 2.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.main.activity.SelectCityActivity2;

/**
 * 选择城市
 */
class PoiSearchCityPickClick implements View.OnClickListener {

    final PoiSearchActivity activity;

    PoiSearchCityPickClick(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectCityActivity2.class);
        activity.startActivityForResult(intent, 2);
    }
}
