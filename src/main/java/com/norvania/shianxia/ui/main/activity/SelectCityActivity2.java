/*
 * Lets the user pick a city by province or by search text. initView builds the province list, and
 * initData attaches a SelectCityFragment and starts LoadCitiesTask, which fills provinces and
 * cities when loading ends. initListener wires the search box, province taps and the cancel
 * button, and all of these share this activity's package-private fields.
 */
package com.norvania.shianxia.ui.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.main.fragment.SelectCityFragment;

import app.image.upload.CityManager;
import app.ui.adapter.ProvinceAdapter;

/**
 * This class SelectCityActivity2 is derived from class {@link BaseActivity}
 * for city selection by province or search.
 *
 */
public class SelectCityActivity2 extends BaseActivity {

    LoadingLayout loadingLayout;
    EditText searchEdit;

    ProvinceAdapter resultAdapter;
    SelectCityFragment cityFragment;

    /**
     * Each loadCityData call replaces this with a fresh CityManager; the task and the listeners
     * read their data from it.
     */
    CityManager cityDataLoader;


    @SuppressLint("StaticFieldLeak")
    private void loadCityData() {
        cityDataLoader = new CityManager();
        // The task holds this activity and reads its fields when it finishes.
        new LoadCitiesTask(this).execute();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        cityFragment = new SelectCityFragment();
        transaction.add(R.id.select_city_container, cityFragment);
        transaction.commit();
        // Runs the add now, so cityFragment is attached before the load task can hand it cities.
        fragmentManager.executePendingTransactions();

        loadCityData();
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.select_city_loading_layout);
        searchEdit = (EditText) findViewById(R.id.select_city_edt_search);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.select_city_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        resultAdapter = new ProvinceAdapter();
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    public void initListener() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Relies on initView having already created resultAdapter and searchEdit.
        resultAdapter.setOnItemClickListener(new ProvinceSelectListener(this));
        findViewById(R.id.select_city_cancel).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cities_2;
    }
}
