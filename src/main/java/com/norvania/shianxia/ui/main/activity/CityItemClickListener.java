/*
 * Handles taps on rows of the SelectCityActivity city list. A tap on a row past the first two
 * looks up that city in the activity's allCities list, returns its name to the caller as the
 * "city" extra with RESULT_OK, and closes the activity.
 */
package com.norvania.shianxia.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.shianxia.model.domain.CityEntity;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCityActivity host;

    CityItemClickListener(SelectCityActivity activity) {
        host = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are skipped, so only taps from position 2 on return a city. The list
        // position indexes allCities directly, so that list must line up with the rows shown.
        if (position > 1) {
            CityEntity entity = host.allCities.get(position);
            Intent intent = new Intent();
            intent.putExtra("city", entity.getName());
            host.setResult(Activity.RESULT_OK, intent);
            host.finish();
        }
    }
}
