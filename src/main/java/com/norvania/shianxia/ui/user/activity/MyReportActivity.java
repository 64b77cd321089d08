/*
 * Shows the user's report records in a RecyclerView with a vertical linear layout. initData sets
 * up the adapter and the ExposureLoader and then calls loadReports. Its result goes to
 * MyReportSubscriber and its error to MyReportErrorHandler, both given this activity. The header's
 * left button closes the screen.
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
import com.norvania.shianxia.model.loader.ExposureLoader;
import app.mine.adapter.ReportAdapter;

/**
 * Lists the user's reports from ExposureLoader.getFoodExposureList in one request, with no paging. Retry
 * repeats the request.
 */
public class MyReportActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    ReportAdapter adapter;

    /**
     * Named api, but it holds the ExposureLoader that supplies the report list.
     */
    private ExposureLoader api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_report;
    }

    @Override
    public void initHeader() {
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_report_header);
        headWidget.setTitle("举报记录");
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
        loadingLayout = (LoadingLayout) findViewById(R.id.my_report_loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.my_report_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new LoadingLayout.OnRetryClickListener() {
            @Override
            public void onRetry() {
                loadReports();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new ReportAdapter();
        // Attached before loadReports runs, so the view has its adapter before any response
        // arrives.
        recyclerView.setAdapter(adapter);
        api = new ExposureLoader();
        loadReports();
    }

    /**
     * Every call starts a new request and keeps no handle to it, so repeated retries can overlap.
     */
    final void loadReports() {
        api.getFoodExposureList().subscribe(new MyReportSubscriber(this), new MyReportErrorHandler(this));
    }

}
