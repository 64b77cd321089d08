/*
 * Click listener owned by the city list adapter. It returns the activity's located city as the
 * "city" extra with RESULT_OK and closes the activity.
 */
package com.norvania.shianxia.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CitySubmitClickListener implements View.OnClickListener {

    final SelectCityActivity.CityListAdapter host;

    CitySubmitClickListener(SelectCityActivity.CityListAdapter adapter) {
        host = adapter;
    }

    @Override
    public void onClick(View v) {
        // 返回定位得到的城市
        Intent intent = new Intent();
        // locatedCity is filled only by CityLocateCallback. If no fix has arrived yet, whatever
        // value the field currently holds is returned.
        intent.putExtra("city", host.activity.locatedCity);
        host.activity.setResult(Activity.RESULT_OK, intent);
        host.activity.finish();
    }
}
