/*
 * Lists the foods of one company, named by the company_name Intent extra, with pull-to-refresh and
 * load-more both turned off. initData creates and attaches the adapter, reads the company name and
 * calls loadFoodList. loadFoodList sends the name as the companyName parameter through
 * OkHttpManager and hands the response to MyAttentionCompanyTestListCallback. Retry and item
 * clicks go to listener classes that receive this activity, and initListener needs the adapter
 * from initData.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.mine.adapter.AttentionCompanyFoodAdapter;

import java.util.HashMap;
import java.util.Map;

public class MyAttentionCompanyTestListActivity extends BaseActivity {

    /**
     * Starts empty but is overwritten in initData by the Intent extra, which is null when the
     * extra is absent; the request map then carries a null value.
     */
    private  String companyName = "";

    private PullToRefreshRecyclerView recyclerView;
    AttentionCompanyFoodAdapter adapter;

    LoadingLayout loadingLayout;

    final void loadFoodList() {
        Map<String, String> params = new HashMap<>();
        params.put("companyName", companyName);
        OkHttpManager.getInstance().request("http://www.food-info.example/api/food/GetFoodInfoByCompany",params, new MyAttentionCompanyTestListCallback(this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.inspection_list_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.inspection_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshTimeVisible(MyAttentionCompanyTestListActivity.class.getSimpleName());
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new MyAttentionCompanyTestRetryListener(this));
        adapter.setOnItemClickListener(new MyAttentionCompanyTestItemClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.inspection_list_header);
        headWidget.setTitle("食品列表");
        headWidget.setLeftLayoutClickListener(new MyAttentionCompanyTestBackListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new AttentionCompanyFoodAdapter();
        recyclerView.setAdapter(adapter);
        // The name must be read before loadFoodList runs, because that method sends whatever
        // companyName holds when it is called.
        companyName = getIntent().getStringExtra("company_name");
        loadFoodList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attention_food_test_list;
    }
}
