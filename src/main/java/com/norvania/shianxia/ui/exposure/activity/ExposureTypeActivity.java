/*
 * Shows a list of report types fetched by ExposureLoader inside a LoadingLayout. initData creates
 * the loader and calls loadTypes, whose result and error go to TypeLoadAction and
 * TypeErrorCallback. Retry, item and back clicks go to listener classes that each hold this
 * activity.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.norvania.shianxia.model.loader.ExposureLoader;
import com.norvania.shianxia.ui.exposure.adapter.ExposureTypeAdapter;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;

/**
 * Lets the user pick a report type from a list loaded from ExposureLoader.
 */
public class ExposureTypeActivity extends BaseActivity {
    LoadingLayout loadingLayout;
    ListView listView;

    ExposureTypeAdapter adapter;

    private ExposureLoader repository;

    /**
     * Package-visible, so the listener classes in this package can reach it; repository exists
     * only after initData, so an earlier call throws NullPointerException.
     */
    final void loadTypes() {
        repository.getFoodExposureType().subscribe(
                new TypeLoadAction(this),
                new TypeErrorCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exposure_type;
    }

    @Override
    public void initListener() {
        // Uses loadingLayout and listView, which initView assigns, so initView must run first.
        loadingLayout.setOnRetryClickListener(new TypeRetryClickListener(this));
        listView.setOnItemClickListener(new TypeItemClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();

        HeadWidget headView = (HeadWidget) findViewById(R.id.exposure_type_header);

        headView.setTitle("我要举报");
        headView.setLeftLayoutClickListener(new TypeBackClickListener(this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.exposure_loading_layout);
        listView = (ListView) findViewById(R.id.exposure_type_list_view);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        repository = new ExposureLoader();
        loadTypes();
    }
}
