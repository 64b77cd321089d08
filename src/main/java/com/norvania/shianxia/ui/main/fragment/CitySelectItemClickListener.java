/*
 * Handles a tap in the city list by returning the chosen city name to the calling activity and
 * closing it. The result goes out as RESULT_OK with the name in the "city" extra.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.shianxia.model.domain.ProvinceBean;

/**
 * <p> 城市选择回调 </p>
 */

class CitySelectItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectCityFragment fragment;

    CitySelectItemClickListener(SelectCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is taken as an index into the fragment's adapter.
        ProvinceBean.City item = fragment.adapter.getItem(i);
        Intent intent = new Intent();
        intent.putExtra("city", item.getName());
        // The result has to be set before finish() so the caller receives it.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

}
