/*
 * Place search screen. On start it requests both location permissions, and the result goes to
 * LocationPermissionCallback; startLocation then hands location results to LocationCityListener.
 * The keyword click, load-more and item listeners call back into searchPoi, searchNextPage and the
 * adapter. Both search methods query AMap's POI search with 20 results per page, in the city shown
 * or in a fixed default city when that text is empty. A city picked on another screen returns
 * through onActivityResult and clears the list.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.poisearch.PoiSearch;
import com.norvania.commonlib.base.BaseActivity;
import com.wang.avi.AVLoadingIndicatorView;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.image.upload.LocationHelper;
import com.norvania.shianxia.ui.foodsafety.adapter.PoiSearchAdapter;
import app.util.LogUtils;

import java.util.List;

public class PoiSearchActivity extends BaseActivity {

    AVLoadingIndicatorView loadingIndicator;
    TextView cityText;
    EditText keywordInput;
    PullToRefreshRecyclerView resultList;

    PoiSearchAdapter searchAdapter;

    /**
     * Page number used by searchNextPage. It starts at 0, and only searchNextPage changes it in
     * this class.
     */
    int pageNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    @Override
    public void initView() {
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.poi_search_progressbar);
        cityText = (TextView) findViewById(R.id.poi_search_city);
        // The city label starts hidden. Both search methods read its text, so while it is empty
        // every search uses the default city.
        cityText.setVisibility(View.GONE);
        keywordInput = (EditText) findViewById(R.id.poi_search_key);
        resultList = (PullToRefreshRecyclerView) findViewById(R.id.poi_search_list_view);

        resultList.setVerticalScrollBarEnabled(false);
        // Pull-to-refresh and load-more both start disabled, and nothing in this class enables
        // them again.
        resultList.setPullRefreshEnabled(false);
        resultList.setLoadMoreEnabled(false);
        resultList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        findViewById(R.id.poi_search).setOnClickListener(new PoiSearchKeywordClick(this));
        resultList.setOnLoadListener(new PoiSearchRefreshListener(this));
        // searchAdapter is created in initData, so initData must have run before this line;
        // otherwise this call hits a null adapter.
        searchAdapter.setOnItemClickListener(new PoiItemSelectListener(this));
        cityText.setOnClickListener(new PoiSearchCityPickClick(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();

        HeadWidget headWidget = (HeadWidget) findViewById(R.id.poi_search_header);
        // An optional "title" extra overrides the header title; a missing or empty extra falls
        // back to the fixed default.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            headWidget.setTitle("\u98df\u54c1\u9500\u552e\u5730\u70b9");
        } else {
            headWidget.setTitle(title);
        }
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));

        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setRightText("\u624b\u52a8\u8f93\u5165");
        headWidget.setRightTextColor(getResources().getColor(R.color.color_white));

        headWidget.setLeftLayoutClickListener(new PoiSearchBackClick(this));
        // The right-hand header text gets its own listener, PoiSearchResultClick, separate from
        // the list item listener.
        headWidget.setRightTextClickListener(new PoiSearchResultClick(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        searchAdapter = new PoiSearchAdapter();
        resultList.setAdapter(searchAdapter);

        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new LocationPermissionCallback(this));
    }

    /**
     * Asks the shared LocationHelper for a location and passes the result to LocationCityListener;
     * onDestroy stops the same helper.
     */
    final void startLocation() {
        LogUtils.log("startLocation...");
        LocationHelper.getInstance().requestLocation(new LocationCityListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 carries the picked city. data is read without a null check, so a
        // RESULT_OK return must include an intent.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // 返回城市
            String city = data.getStringExtra("city");
            cityText.setText(city);
            // Clearing the adapter drops results found for the previous city.
            searchAdapter.setData((List) null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationHelper.getInstance().stopLocation();
    }

    /**
     * Shows the loading dialog and starts an asynchronous page-1 query whose results go to
     * PoiSearchCallback. The empty second Query argument applies no category filter.
     */
    final void searchPoi(String keyword) {
        LoadingDialog.show(this);
        // Fixed default city, replaced by the label text whenever that text is non-empty.
        String city = "\u5317\u4eac";
        if (!TextUtils.isEmpty(cityText.getText().toString())) {
            city = cityText.getText().toString();
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(new PoiSearchCallback(this));
        poiSearch.searchPOIAsyn();
    }

    /**
     * Unlike searchPoi, this method shows no loading dialog and reports to PoiSearchListener
     * instead of PoiSearchCallback.
     */
    final void searchNextPage(String keyword) {
        String city = "\u5317\u4eac";
        if (!TextUtils.isEmpty(cityText.getText().toString())) {
            city = cityText.getText().toString();
        }
        // The counter is incremented before the query is built; for example, a stored value of 1
        // requests page 2, which covers results 21 to 40 at 20 per page.
        pageNum++;
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(20);
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(new PoiSearchListener(this));
        poiSearch.searchPOIAsyn();
    }
}
