/*
 * Shows the detail of one recommendation in a ListView, with the id taken from the "id" intent
 * extra. initView creates and attaches the RecommendDetailAdapter, and initData creates the
 * UserApi and requests the detail. Retry repeats the request. Success and failure go to
 * MyRecommendDetailSubscriber and MyRecommendDetailErrorHandler, each given this activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import app.network.api.UserApi;
import app.mine.adapter.RecommendDetailAdapter;

public class MyRecommendDetailActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    ListView listView;

    RecommendDetailAdapter adapter;

    private UserApi api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recommend_detail;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_recommend_detail_header);
        headWidget.setTitle("推荐详情");
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        headWidget.setLeftLayoutClickListener(listener);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new LoadingLayout.OnRetryClickListener() {
            @Override
            public void onRetry() {
                loadDetail();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        api = new UserApi();
        loadDetail();
    }

    final void loadDetail() {
        // The id is read from the intent on every call, so a retry asks for the same item. If the
        // extra is missing, getStringExtra returns null and that null is passed to getUrlDetail.
        String id = getIntent().getStringExtra("id");
        api.getUrlDetail(id).subscribe(new MyRecommendDetailSubscriber(this), new MyRecommendDetailErrorHandler(this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_recommend_detail_loading_layout);
        listView = (ListView) findViewById(R.id.my_recommend_detail_list_view);
        // The adapter is made here rather than in initData, so it exists as soon as the list view
        // is found.
        adapter = new RecommendDetailAdapter();
        listView.setAdapter(adapter);
    }

}
