/*
 * Shows a paged list of food check records requested with food_quality 0, fetched from the same
 * list endpoint as the qualified tab and filtered by type name and city. initData creates the
 * adapter and asks for the first page. Pull-to-refresh and the retry button reload page one
 * through loadData, and scrolling to the end calls loadNextPage. Both send the current typeName
 * and city, which loadData stores so that later refreshes and page loads reuse them. The shared
 * pageIndex is set to 1 by the first-page callback, moved forward by loadNextPage, and moved back
 * by the load-more callback when a request fails.
 */
package com.norvania.shianxia.ui.exposure.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.shianxia.ui.exposure.adapter.ExposureUnqualifiedAdapter;
import app.ui.decoration.FixedSpacingDecoration;
import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment1_Unqualified extends BaseFragment {

    PullToRefreshRecyclerView recyclerView;
    LoadingLayout loadingLayout;
    ExposureUnqualifiedAdapter adapter;

    /**
     * Last page requested. It is 0 until a first-page request succeeds, then 1, and it grows by
     * one with each successful next-page load.
     */
    int pageIndex;   // for recycler view loading data
    String typeName = "";
    String city = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_3_unqualified;
    }

    @Override
    public void initView(View view) {

        loadingLayout = (LoadingLayout) view.findViewById(R.id.unqualified_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.unqualified_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new FixedSpacingDecoration(0));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(HomeFragment1_Unqualified.class
                .getSimpleName());
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new UnqualifiedRetryClickListener(this));
        recyclerView.setOnLoadListener(new UnqualifiedLoadListener(this));

        // This dereferences the adapter field, so the adapter must already be set when this method
        // runs.
        adapter.setOnItemClickListener(new UnqualifiedItemClickListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        adapter = new ExposureUnqualifiedAdapter();
        recyclerView.setAdapter(adapter);
        // The first request uses the empty filters from the field initializers.
        loadData(typeName, city, false);
    }


    /**
     * Clears the filters without reloading, so the next load, refresh or page request sends an
     * empty type_name and city.
     */
    public void resetQuery() {
        typeName = "";
        city = "";
    }

    public void finishLoading() {
        // Starts a refresh only when none is in progress, so that two refreshes never overlap.
        if (!recyclerView.isRefreshing())
            recyclerView.autoRefresh();
    }


    /**
     * 加载数据
     */
    public void loadData(String typeName, String city, final boolean isLoadMore) {
        // Only a full load swaps in the loading view; a pull-to-refresh keeps the current rows on
        // screen.
        if (!isLoadMore) {
            loadingLayout.showLoading();
        }

        // Stored so that refresh, retry and load-more repeat the same filters.
        this.typeName = typeName;
        this.city = city;

        Map<String, String> params = new HashMap<>();
        params.put("type_name", typeName);
        params.put("city", city);
        params.put("food_quality", "0");
        // Always page one; the success callback then sets pageIndex to 1 to match.
        params.put("pageindex", "1");
        params.put("pagesize", String.valueOf(20));

        OkHttpManager.getInstance().request("http://www.service.example/api/food/home_test_list", params, new UnqualifiedListCallback(this, isLoadMore));

    }

    final void loadNextPage(String typeName, String city) {
        // Incremented before the request so that the new number is sent. For example, after the
        // first page pageIndex goes from 1 to 2 and page 2 of size 20 is requested. A failed
        // request moves it back.
        ++pageIndex;

        Map<String, String> params = new HashMap<>();
        params.put("type_name", typeName);
        params.put("city", city);
        params.put("food_quality", "0");
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(20));

        OkHttpManager.getInstance().request("http://www.service.example/api/food/home_test_list", params, new UnqualifiedLoadMoreCallback(this));

    }


}
