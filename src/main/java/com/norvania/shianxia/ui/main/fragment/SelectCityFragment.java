/*
 * Lists cities beside a letter index and can filter them by name. setCities stores the full list,
 * records where each letter's run of cities starts in letterPositions, hands the list to the
 * adapter and scrolls to the top. filterCities shows only the stored cities whose names contain a
 * keyword. Item clicks and letter touches go to listener objects that hold this fragment.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ProvinceBean;
import com.norvania.shianxia.ui.widget.selectcity.LetterListView2;
import app.ui.adapter.CityListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCityFragment extends BaseFragment {

    /**
     * Maps a sort letter to the index of the first city in its run within the full list; filtering
     * does not rebuild it.
     */
    HashMap<String, Integer> letterPositions;
    ListView cityListView;
    TextView overlayView;
    CityListAdapter adapter;
    private List<ProvinceBean.City> cities;
    private LetterListView2 letterListView;

    @Override
    public void initView(View view) {
        letterListView = view.findViewById(R.id.total_city_letters_lv);
        overlayView = view.findViewById(R.id.view_overlay);
        cityListView = view.findViewById(R.id.total_city_lv);
    }

    @Override
    public void initListener(View view) {
        cityListView.setOnItemClickListener(new CitySelectItemClickListener(this));
        letterListView.setOnTouchingListener(new LetterSelectListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        letterPositions = new HashMap<>();
        adapter = new CityListAdapter();
        cityListView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_city;
    }

    /**
     * Matching is a plain substring test over the whole stored list, so an empty keyword matches
     * every city; before any setCities call nothing happens.
     */
    public void filterCities(String keyword) {
        if (cities != null) {
            List<ProvinceBean.City> filterCities = new ArrayList<>();
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getName().contains(keyword)) {
                    filterCities.add(cities.get(i));
                }
            }

            adapter.setCities(filterCities);
        }
    }

    public void setCities(List<ProvinceBean.City> cities) {
        this.cities = cities;
        // These null checks cover calls made before initData; while the adapter does not exist
        // yet, the list is only stored and no letter positions are built.
        if (letterPositions != null) {
            letterPositions.clear();
        }
        if (adapter != null) {
            for (int i = 0; i < cities.size(); i++) {
                String currentStr = cities.get(i).getSortLetters();
                // The first city is compared with a single space, so its letter is recorded unless
                // that letter is itself a space. For letters A, A, B, C, C this records A at 0, B
                // at 2 and C at 3; a letter that appears again after a gap is overwritten with its
                // later start.
                String previewStr = (i - 1) >= 0 ? cities.get(i - 1).getSortLetters() : " ";
                if (!previewStr.equals(currentStr)) {
                    letterPositions.put(currentStr, i);
                }
            }
            adapter.setCities(cities);
        }
        if (cityListView != null) {
            cityListView.setSelection(0);
        }
    }
}
