/*
 * Searches supermarkets by keyword within a city and lists the results in a pull-to-refresh list.
 * Startup requests location permission. locateCity asks for the current fix, and its listener
 * fills the city and loads supermarkets near that point. The search button and a city picked under
 * request code 2 trigger searchSupermarkets. searchPois pages through AMap POI results ten at a
 * time, using the shared page counter.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.poisearch.PoiSearch;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;

import app.util.ToastUtil;
import app.image.upload.LocationHelper;
import app.periphery.adapter.SupermarketSearchAdapter;

import java.util.HashMap;
import java.util.Map;

public class PeripherySearchActivity extends BaseActivity {

    TextView cityText;
    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView resultList;
    /**
     * searchPois increments the counter before each query, so a counter starting at 0 first
     * requests page 1. This file never resets it.
     */
    int page;
    SupermarketSearchAdapter adapter;
    private EditText searchEdit;
    private TextView searchButton;

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new SupermarketSearchAdapter();
        requestPermission();
    }

    private void requestPermission() {
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new LocationPermissionCallback(this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.periphery_loading_layout);
        cityText = (TextView) findViewById(R.id.tv_location_city);
        searchEdit = (EditText) findViewById(R.id.edt_periphery_search);
        searchButton = (TextView) findViewById(R.id.tv_periphery_search);
        resultList = (PullToRefreshRecyclerView) findViewById(R.id.search_market_recycler_view);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setPullRefreshEnabled(true);
        resultList.setLoadMoreEnabled(true);
        // The list's last-refresh time is kept under this class's simple name.
        resultList.setRefreshTimeVisible(PeripherySearchActivity.class.getSimpleName());
    }

    @Override
    public void initListener() {
        resultList.setOnLoadListener(new SearchRefreshListener(this));
        adapter.setOnItemClickListener(new SearchItemClickListener(this));
        findViewById(R.id.periphery_back).setOnClickListener(new SearchCloseClickListener(this));
        cityText.setOnClickListener(new SelectCityClickListener(this));
        searchButton.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_periphery_search;
    }

    final void locateCity() {
        LocationHelper.getInstance().requestLocation(new PeripherySearchLocationListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a city is picked, a search runs only if a keyword is present, so changing the city
        // alone shows no empty-keyword prompt.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city");
            cityText.setText(city);
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                searchSupermarkets(false);
            }
        }
    }

    /**
     * A refresh skips the empty-keyword check and the loading dialog, and always sends the current
     * keyword, even an empty one. The callback is told which mode issued the request.
     */
    void searchSupermarkets(final boolean isRefresh) {
        if (!isRefresh) {
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                ToastUtil.show("请输入超市名称");
                return;
            }
            LoadingDialog.show(this);
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", searchEdit.getText().toString());
        params.put("city", cityText.getText().toString());
        OkHttpManager.getInstance().post("http://www.backend.example/api/food/GetGsData", params, new SupermarketSearchCallback(this, isRefresh));
    }


    final void searchPois() {
        // The page advances before the query, so successive calls fetch successive pages.
        page++;
        // An empty type string leaves the POI category unrestricted. The city limits the search to
        // the chosen area.
        PoiSearch.Query query = new PoiSearch.Query(searchEdit.getText().toString(), "", cityText.getText().toString());
        query.setPageSize(10);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this));
        poiSearch.searchPOIAsyn();
    }

    /**
     * This call shows no loading dialog, unlike the keyword search.
     */
    final void loadSupermarkets(final double longitude, final double latitude) {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("type", "3");
        OkHttpManager.getInstance().post("http://www.backend.example/api/food/GetGsData", params, new NearbySupermarketsCallback(this));
    }
}
