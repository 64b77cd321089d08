package com.norvania.shianxia.ui.main.activity;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.ProvinceBean;

/**
 * This class ProvinceSelectListener is used by class {@link SelectCityActivity2}
 * for province item select listener to set different cities.
 *
 */
class ProvinceSelectListener implements BaseRecyclerAdapter.OnItemClickListener {
    final SelectCityActivity2 activity;

    ProvinceSelectListener(SelectCityActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        // Clearing the box fires SearchTextWatcher, which resets the selection to 0 and shows all
        // cities. The selection and the province's cities must be set after it, or the watcher
        // would overwrite them.
        activity.searchEdit.setText("");
        activity.resultAdapter.setSelectedIndex(index);
        // The item at the index is cast to ProvinceBean, and its name keys the city lookup.
        activity.cityFragment.setCities(activity.cityDataLoader.getCitiesOf(((ProvinceBean) activity.resultAdapter.getData().get(index)).getName()));
    }
}
