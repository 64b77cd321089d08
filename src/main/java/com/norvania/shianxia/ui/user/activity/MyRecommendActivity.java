/*
 * Shows the list returned by UserApi.getUrlList in a plain RecyclerView, with no paging or refresh
 * gesture. initData creates the adapter and the API and then loads once, and the loading layout's
 * retry button runs the same request again. Results and errors go to MyRecommendLoadAction and
 * MyRecommendErrorHandler, both of which are given this activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import app.network.api.UserApi;
import app.mine.adapter.RecommendAdapter;

public class MyRecommendActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    private RecyclerView recyclerView;

    RecommendAdapter adapter;

    private UserApi api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recommend;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_recommend_header);
        headWidget.setTitle("我的推荐");
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        headWidget.setLeftLayoutClickListener(listener);
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_recommend_loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.my_recommend_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new LoadingLayout.OnRetryClickListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new RecommendAdapter();
        // The adapter is attached before loadData runs, so it is already on the view when a
        // response arrives.
        recyclerView.setAdapter(adapter);
        api = new UserApi();
        loadData();
    }

    /**
     * Each call, including each retry, sends a fresh request and keeps no handle to it, so an
     * earlier request still in flight is not cancelled.
     */
    final void loadData() {
        api.getUrlList().subscribe(new MyRecommendLoadAction(this), new MyRecommendErrorHandler(this));
    }

}
