package com.norvania.shianxia.ui.main.activity;

import android.view.View;

/**
 * Click listener for the city list adapter whose onClick does nothing. Setting it makes a view
 * take clicks without any effect.
 */
class EmptyClickListener implements View.OnClickListener {

    final SelectCityActivity.CityListAdapter host;

    EmptyClickListener(SelectCityActivity.CityListAdapter adapter) {
        host = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
