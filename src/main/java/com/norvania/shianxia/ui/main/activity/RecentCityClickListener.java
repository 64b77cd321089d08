/*
 * Handles a tap in the recent-city grid by returning that city's name as the "city" extra with
 * RESULT_OK and closing the selection screen.
 */
package com.norvania.shianxia.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.shianxia.model.domain.CityEntity;

/**
 * This class RecentCityClickListener is used by class {@link SelectCityActivity.CityListAdapter}
 * for recent city grid item click.
 *
 */
class RecentCityClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity.CityListAdapter adapter;

    RecentCityClickListener(SelectCityActivity.CityListAdapter cityListAdapter) {
        this.adapter = cityListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the same recentCities list the grid's GridCityAdapter was built over,
        // so grid cells and list entries line up.
        CityEntity city = adapter.recentCities.get(position);
        Intent data = new Intent();
        data.putExtra("city", city.getName());
        adapter.activity.setResult(Activity.RESULT_OK, data);
        adapter.activity.finish();
    }
}
