/*
 * Shows a paged list of followed food test records from a request that carries a page index, a
 * page size of 10, and a food name and company name taken from the launching intent. initData
 * builds the adapter, reads the two intent extras and loads page 1. Retry and pull-to-refresh
 * reload page 1, and load-more asks for the next page. Responses go to callback classes that are
 * given this activity, along with a flag that tells a first load from a refresh.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.mine.adapter.AttentionFoodTestAdapter;

import java.util.HashMap;
import java.util.Map;

public class MyAttentionFoodTestListActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    /**
     * pageIndex is the last page asked for, and pageCount is the bound that loadNextPage checks.
     * In this class pageIndex is set to 1 in initData and changed only in loadNextPage, and
     * pageCount is never written, so it starts at 0.
     */
    int pageIndex;
    int pageCount;
    AttentionFoodTestAdapter adapter;
    /**
     * Both fields default to "" but initData overwrites them with getStringExtra, which gives null
     * when the extra is absent. The value then goes into the request map as it is.
     */
    private String foodName = "";
    private String company_name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attention_food_test_list;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.inspection_list_header);
        headWidget.setTitle("食品列表");
        headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.inspection_list_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.inspection_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(MyAttentionFoodTestListActivity.class.getSimpleName());
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new LoadingLayout.OnRetryClickListener() {
            @Override
            public void onRetry() {
                loadFirstPage(true);
            }
        });
        recyclerView.setOnLoadListener(new PullToRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                loadFirstPage(false);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        adapter.setOnItemClickListener(new MyAttentionFoodTestItemClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new AttentionFoodTestAdapter();
        recyclerView.setAdapter(adapter);
        // Set before the first load. loadFirstPage always sends "1" itself and does not touch
        // pageIndex.
        pageIndex = 1;
        // The "food_name" extra is stored in foodName and sent back under the same key.
        foodName = getIntent().getStringExtra("food_name");
        company_name = getIntent().getStringExtra("companyName");
        loadFirstPage(true);
    }

    /**
     * first is true for the initial load and for retry, and false for pull-to-refresh. It is only
     * passed on to the callback. The request is always page 1 of 10.
     */
    void loadFirstPage(final boolean first) {
        Map<String, String> params = new HashMap<>();
        params.put("pageindex", "1");
        params.put("pagesize", "10");
        params.put("food_name", foodName);
        params.put("companyName", company_name);
        OkHttpManager.getInstance().request("http://www.backend.example/api/food/test_list", params, new MyAttentionFoodTestListCallback(this, first));
    }


    final void loadNextPage() {
        // Example: with pageIndex 1 and pageCount 3, two calls request pages 2 and 3, and a third
        // call finds 3 < 3 false and marks the list as having no more data. The index is raised
        // before the request goes out, so it already counts the page in flight.
        if (pageIndex < pageCount) {
            pageIndex++;
            Map<String, String> params = new HashMap<>();
            params.put("pageindex", String.valueOf(pageIndex));
            params.put("pagesize", "10");
            params.put("food_name", foodName);
            params.put("companyName", company_name);
            OkHttpManager.getInstance().request("http://www.backend.example/api/food/test_list", params, new MyAttentionFoodTestLoadMoreCallback(this));
        } else {
            recyclerView.setNoMoreData(true);
        }

    }

}
