/*
 * Lists organisations returned by ReportApi2.getReportOrgs and filters them by search text.
 * initData creates the API object and calls loadOrgs, whose success and error go to
 * ReportOrgsLoadAction and ReportCheckOrgsErrorAction. The retry click, text watcher and item
 * click each go to their own listener class, built with this activity. filterOrgs reads the orgs
 * field and writes the filtered result to orgAdapter.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import app.network.api.ReportApi2;
import com.norvania.shianxia.ui.foodsafety.adapter.ReportOrgsAdapter;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ReportOrgsBean;

import java.util.ArrayList;
import java.util.List;

public class ReportCheckOrgsActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    private EditText searchInput;
    private ListView orgListView;

    private ReportApi2 presenter;

    ReportOrgsAdapter orgAdapter;

    /**
     * The full, unfiltered list. filterOrgs only reads it, and nothing in this class assigns it.
     */
    List<ReportOrgsBean> orgs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_fetch_orgs;
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.report_fetch_orgs_loading);
        searchInput = (EditText) findViewById(R.id.report_fetch_orgs_search);
        orgListView = (ListView) findViewById(R.id.report_fetch_orgs_list_view);

        orgAdapter = new ReportOrgsAdapter();
        orgListView.setAdapter(orgAdapter);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new ReportOrgsSearchClick(this));
        searchInput.addTextChangedListener(new ReportOrgsTextWatcher(this));
        orgListView.setOnItemClickListener(new ReportOrgItemClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();

        HeadWidget headWidget = (HeadWidget) findViewById(R.id.report_fetch_orgs_header);
        headWidget.setTitle("\u9009\u62e9\u68c0\u6d4b\u673a\u6784");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);

        headWidget.setLeftLayoutClickListener(new ReportOrgsBackClick(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new ReportApi2();
        loadOrgs();
    }

    /**
     * Each call subscribes again, so it can be repeated to fetch the list anew, for example after
     * an error.
     */
    final void loadOrgs() {
        presenter.getReportOrgs().subscribe(new ReportOrgsLoadAction(this), new ReportCheckOrgsErrorAction(this));
    }

    /**
     * Keeps every org whose name contains the trimmed search text, in the original order. For
     * example, " ab " becomes "ab" and matches "xaby". Empty search text matches every name, which
     * restores the full list. When orgs is null or empty, the adapter is left unchanged.
     */
    final void filterOrgs() {
        if (orgs != null && !orgs.isEmpty()) {
            List<ReportOrgsBean> filterOrgs = new ArrayList<>();
            for (int i = 0; i < orgs.size(); i++) {
                // contains is case-sensitive, so "Ab" does not match "ab".
                if (orgs.get(i).getName().contains(searchInput.getText().toString().trim())) {
                    filterOrgs.add(orgs.get(i));
                }
            }
            orgAdapter.setData(filterOrgs);
        }
    }
}
