/*
 * Screen that loads the detail of one uploaded report, chosen by the "id" intent extra, through
 * UserApi and shows it behind a LoadingLayout. initData starts the first load. The loading
 * layout's retry button and the header's back arrow are wired to listener classes that hold this
 * activity. The request's result goes to MyUploadReportDetailBinder and its failure to
 * MyUploadReportDetailErrorHandler.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import app.network.api.UserApi;

public class MyUploadReportDetailActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    ListView listView;

    /**
     * Each call reads the id again from the launching intent and subscribes a fresh request, so a
     * retry asks for the same report as the first load.
     */
    final void loadReportDetail() {
        String id = getIntent().getStringExtra("id");
        new UserApi().getMyReportDetail(id)
                .subscribe(new MyUploadReportDetailBinder(this),
                        new MyUploadReportDetailErrorHandler(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_upload_report_detail;
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_upload_report_loading_layout);
        listView = (ListView) findViewById(R.id.my_upload_report_list_view);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new MyUploadReportDetailRetryListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_upload_report_header);
        headWidget.setTitle("上传的报告详情");
        headWidget.setLeftLayoutClickListener(new MyUploadReportDetailBackListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadReportDetail();
    }
}
