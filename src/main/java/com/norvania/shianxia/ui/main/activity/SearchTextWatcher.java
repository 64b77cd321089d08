/*
 * Keeps the city list of SelectCityActivity2 in step with its search box: typed text filters all
 * cities, and an empty box shows all of them.
 */
package com.norvania.shianxia.ui.main.activity;

import android.text.Editable;
import android.text.TextUtils;

import app.util2.text.SimpleTextWatcher;

/**
 * This class SearchTextWatcher is used by class {@link SelectCityActivity2}
 * for city search edit watcher.
 *
 */
class SearchTextWatcher extends SimpleTextWatcher {
    final SelectCityActivity2 activity;

    SearchTextWatcher(SelectCityActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // A search always covers all cities, so a chosen province is reset to the first entry;
        // when ProvinceSelectListener clears the box this runs first and its own selection is
        // applied after.
        if (activity.resultAdapter.getSelectedIndex() != 0) {
            activity.resultAdapter.setSelectedIndex(0);
            activity.cityFragment.setCities(activity.cityDataLoader.getAllCities());
        }

        if (!TextUtils.isEmpty(s.toString())) {
            activity.cityFragment.filterCities(s.toString());
        } else {
            activity.cityFragment.setCities(activity.cityDataLoader.getAllCities());
        }
    }
}
