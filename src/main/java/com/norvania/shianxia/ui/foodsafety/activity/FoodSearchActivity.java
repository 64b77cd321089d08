/*
 * Searches foods by keyword, narrowed by a category and a city chosen in a side drawer. The
 * drawer's filter choice calls applyFilter, which saves the filters and runs the search whenever a
 * keyword is present. Results go to FoodSearchCallback, and a tap on a result is handled by
 * SearchResultItemClickListener.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import app.util.ToastUtil;
import com.norvania.shianxia.ui.foodsafety.adapter.FoodSearchAdapter;

import java.util.HashMap;

/*搜索*/
public class FoodSearchActivity extends BaseActivity {
    private EditText searchInput;
    DrawerLayout drawerLayout;
    LoadingLayout loadingLayout;
    RecyclerView recyclerView;

    /**
     * An empty string means no filter. These values are sent as they are in the type_name and city
     * parameters.
     */
    String categoryName = "", cityName = "";
    FoodSearchAdapter searchAdapter;

    @Override
    public void initView() {
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.food_search_drawer_layout);
        this.searchInput = (EditText) this.findViewById(R.id.food_search_edit_text);
        this.loadingLayout = (LoadingLayout) this.findViewById(R.id.food_search_loading_layout);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.food_search_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        // searchAdapter is only created in initData, so this requires initData to have run before
        // it.
        searchAdapter.setOnItemClickListener(new SearchResultItemClickListener(this));
        findViewById(R.id.food_search_button).setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.food_search_header);
        headWidget.setTitle("搜索食品");
        headWidget.setRightText("筛选");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setRightTextColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftLayoutClickListener(new BackClickListener(this));
        headWidget.setRightTextClickListener(new DrawerOpenClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingLayout.showContent();
        searchAdapter = new FoodSearchAdapter();
        recyclerView.setAdapter(searchAdapter);
    }

    /**
     * Resets both filters without searching again. The next applyFilter call or search sends
     * whatever is stored then.
     */
    public void resetFilters() {
        categoryName = "";
        cityName = "";
    }

    public void applyFilter(String categoryName, String cityName) {
        // The drawer closes and the filters are stored before the keyword check. A choice made
        // with an empty keyword is still kept for the next search.
        drawerLayout.closeDrawer(Gravity.END);
        this.categoryName = categoryName;
        this.cityName = cityName;
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            LoadingDialog.show(this);
            String search_txt = searchInput.getText().toString();
            HashMap<String, String> params = new HashMap<>();
            params.put("pageindex", "1");
            // A single page of up to 9999 items is requested, so one call returns the whole result
            // set.
            params.put("pagesize", "9999");
            params.put("search_txt", search_txt);
            params.put("type_name", this.categoryName);
            params.put("city", this.cityName);
            OkHttpManager.getInstance().post("http://www.data-service.example/api/food/fuzzy_search", params, new FoodSearchCallback(FoodSearchActivity.this));
        } else {
            // With no keyword there is no request and no loading dialog.
            ToastUtil.show("请输入搜索关键字");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_search;
    }
}
