/*
 * Opens SelectCityActivity2 as a city picker. Its result comes back to PeripherySearchActivity
 * under request code 2; this listener only starts the picker.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.main.activity.SelectCityActivity2;

class SelectCityClickListener implements View.OnClickListener {

    final PeripherySearchActivity activity;

    SelectCityClickListener(PeripherySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectCityActivity2.class);
        activity.startActivityForResult(intent, 2);
    }
}
