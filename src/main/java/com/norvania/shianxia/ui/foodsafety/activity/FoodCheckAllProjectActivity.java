/*
 * Shows every inspection item for one sample. The sample number comes in as the "sample_no" intent
 * extra and is sent as a GET parameter to the sample detail endpoint, and the rows that come back
 * replace the adapter's data. The status bar and header share the same green, and the header's
 * left button closes the screen. initData uses the RecyclerView and layout manager set up in
 * initView, so it depends on initView running first.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckAllProjectBean;
import com.norvania.shianxia.ui.foodsafety.adapter.FoodCheckAllProjectAdapter;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用途：全部抽检项目
 */
public class FoodCheckAllProjectActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private FoodCheckAllProjectAdapter adapter;

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_green);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_check_all_project;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        // The header is looked up in the layout from getLayoutId, so this only works once that
        // layout is inflated.
        HeadWidget headWidget = findViewById(R.id.all_project_header);
        headWidget.setTitle("全部抽检项目");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));

        headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.all_project_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is attached empty before the request is sent, so the list stays blank until
        // a response arrives.
        adapter = new FoodCheckAllProjectAdapter();
        recyclerView.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        // If the extra is missing, getStringExtra returns null, and that null goes into the
        // parameter map as is.
        params.put("sample_no", getIntent().getStringExtra("sample_no"));
        OkHttpManager.getInstance().getRequest("http://www.backend.example/api/food/sample_detail", params,
                new ResultCallback<FoodCheckAllProjectBean>() {

                    @Override
                    public void onSuccess(Call call, Response response, FoodCheckAllProjectBean result) {
                        // setNewData replaces any earlier rows instead of appending to them.
                        adapter.setNewData(result.getRows());
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // On failure only a short toast is shown, and the list keeps whatever it
                        // held before.
                        Toast.makeText(FoodCheckAllProjectActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void initListener() {

    }
}
