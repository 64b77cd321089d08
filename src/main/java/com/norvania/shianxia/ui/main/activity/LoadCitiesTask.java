/*
 * Loads the city data for SelectCityActivity2 off the main thread, then swaps the loading view for
 * content and fills the province list and the city fragment.
 */
package com.norvania.shianxia.ui.main.activity;

import android.os.AsyncTask;

/**
 * This class LoadCitiesTask is used by class {@link SelectCityActivity2}
 * for city list data loading in the background.
 *
 */
class LoadCitiesTask extends AsyncTask<Void, Integer, Void> {
    final SelectCityActivity2 activity;

    LoadCitiesTask(SelectCityActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            activity.cityDataLoader.loadCities(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        activity.loadingLayout.showContent();

        activity.resultAdapter.setData(activity.cityDataLoader.getProvinces());
        activity.cityFragment.setCities(activity.cityDataLoader.getAllCities());
    }
}
