/*
 * Lists sampling inspections for one food and company, twenty per page, in a pull-to-refresh list.
 * initData reads the names and a result bean from the intent, attaches the adapter and loads the
 * first page as a refresh. loadList always asks for page one and tells
 * FoodCheckInspectionLoadCallback whether the load is a refresh. requestNextPage advances the
 * shared pageIndex and sends its reply to FoodCheckInspectionMoreCallback.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.ui.foodsafety.adapter.FoodCheckInspectionMoreAdapter;
import app.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class FoodCheckInspectionMoreActivity extends BaseActivity {

    FoodCheckResultBean resultBean;
    /**
     * Both start empty, but initData overwrites them with intent extras, which are null when
     * absent.
     */
    String foodName = "";
    String companyName = "";
    LoadingLayout loadingLayout;

    PullToRefreshRecyclerView recyclerView;
    FoodCheckInspectionMoreAdapter adapter;
    /**
     * Page counter used only by requestNextPage; it starts at 0, and loadList neither reads nor
     * changes it.
     */
    int pageIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_check_inspection_more;
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.inspection_more_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.inspection_more_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(FoodCheckInspectionMoreActivity.class.getSimpleName());
    }

    @Override
    public void initListener() {

        loadingLayout.setOnRetryClickListener(new FoodCheckMoreRefreshClick(this));
        recyclerView.setOnLoadListener(new FoodCheckMoreRefreshListener(this));
        // adapter is created in initData, so this call needs initData to have run first.
        adapter.setOnItemClickListener(new FoodCheckMoreItemClick(this));

    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headerWidget = (HeadWidget) findViewById(R.id.inspection_more_header);
        headerWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headerWidget.setTitle("抽检情况");
        headerWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headerWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headerWidget.setLeftLayoutClickListener(new FoodCheckMoreBackClick(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        foodName = getIntent().getStringExtra("food_name");
        companyName = getIntent().getStringExtra("company_name");
        resultBean = (FoodCheckResultBean) getIntent().getSerializableExtra("result_bean");
        adapter = new FoodCheckInspectionMoreAdapter();
        recyclerView.setAdapter(adapter);
        // The first load is marked as a refresh.
        loadList(true);
    }

    final void loadList(boolean isRefresh) {
        LogUtils.log("foodName: " + foodName + "...companyName: " + companyName);
        Map<String, String> params = new HashMap<>();
        // Both requests send the same four parameters and differ only in pageindex and callback.
        params.put("pagesize", "20");
        params.put("pageindex", "1");
        params.put("food_name", foodName);
        params.put("companyName", companyName);
        OkHttpManager.getInstance().get("http://www.sampling-data.example/api/food/test_list", params,
                new FoodCheckInspectionLoadCallback(this, isRefresh));
    }

    final void requestNextPage() {
        // The counter is incremented before the request, so with pageIndex at 1 the call asks for
        // page 2.
        pageIndex++;
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", "20");
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("food_name", foodName);
        params.put("companyName", companyName);
        OkHttpManager.getInstance().get("http://www.sampling-data.example/api/food/test_list", params,
                new FoodCheckInspectionMoreCallback(this));
    }
}
