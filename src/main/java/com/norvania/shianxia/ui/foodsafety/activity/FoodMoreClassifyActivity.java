/*
 * Lists food categories fetched from the food_types endpoint. Tapping a category is handled by
 * FoodTypeItemClickListener, and the back button is handled by CloseClickListener.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.foodsafety.adapter.MoreClassifyAdapter;

/*更多分类*/
public class FoodMoreClassifyActivity extends BaseActivity {
    private RecyclerView recyclerView;
    MoreClassifyAdapter classifyAdapter;

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.more_classify_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        // classifyAdapter is only created in initData, so this requires initData to have run
        // before it.
        classifyAdapter.setOnItemClickListener(new FoodTypeItemClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.more_classify_header);
        headWidget.setTitle("更多分类");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftLayoutClickListener(new CloseClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        classifyAdapter = new MoreClassifyAdapter();
        recyclerView.setAdapter(classifyAdapter);

        // No query parameters are sent. FoodTypeCallback receives the response, together with a
        // reference back to this activity.
        OkHttpManager.getInstance().get("http://www.data-service.example/api/food/food_types", null, new FoodTypeCallback(FoodMoreClassifyActivity.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_more_classify;
    }
}
