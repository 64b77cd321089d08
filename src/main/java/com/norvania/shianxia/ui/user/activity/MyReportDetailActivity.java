/*
 * Shows one report's detail: text fields for its type, food name, address and question, two
 * images, and a list. The report id comes from the "id" intent extra and is sent to
 * ExposureLoader.getFoodExposureDetail. The result goes to MyReportDetailLoadAction and errors go
 * to MyReportDetailErrorSubscriber, both given this activity, and retry repeats the request.
 * initData creates the ImageLoader and FoodProcessAdapter. This class neither fills the views nor
 * attaches that adapter to listView.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.model.loader.ExposureLoader;
import app.mine.adapter.FoodProcessAdapter;

/**
 * Description :我的举报详情
 */

public class MyReportDetailActivity extends BaseActivity {

    /**
     * These fields are package-private, so other classes in this package, such as the load
     * handlers, can read and set them.
     */
    LoadingLayout loadingLayout;
    TextView typeView;
    TextView foodNameView;
    TextView addressView;
    TextView questionView;
    ImageView image1View;
    ImageView image2View;
    ListView listView;

    ImageLoader helper;
    /**
     * Created in initData but not set on listView anywhere in this class.
     */
    FoodProcessAdapter adapter;
    private ExposureLoader api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_report_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        helper = new ImageLoader(this);
        adapter = new FoodProcessAdapter();
        api = new ExposureLoader();
        // Runs last, after helper, adapter and api all exist.
        loadDetail();
    }

    final void loadDetail() {
        // Read anew on each call, including retries. A missing extra yields null, which is passed
        // on unchanged.
        String rid = getIntent().getStringExtra("id");
        api.getFoodExposureDetail(rid).subscribe(new MyReportDetailLoadAction(MyReportDetailActivity.this), new MyReportDetailErrorSubscriber(MyReportDetailActivity.this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.exposure_detail_loading_layout);
        typeView = (TextView) findViewById(R.id.exposure_detail_type);
        foodNameView = (TextView) findViewById(R.id.exposure_detail_food_name);
        addressView = (TextView) findViewById(R.id.exposure_detail_food_address);
        questionView = (TextView) findViewById(R.id.exposure_detail_food_question);
        image1View = (ImageView) findViewById(R.id.report_detail_image_1);
        image2View = (ImageView) findViewById(R.id.report_detail_image_2);
        listView = (ListView) findViewById(R.id.report_detail_list_view);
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
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.report_detail_header);
        headWidget.setTitle("举报详情");
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        headWidget.setLeftLayoutClickListener(listener);
    }

}
