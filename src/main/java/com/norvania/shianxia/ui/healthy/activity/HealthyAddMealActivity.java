/*
 * Lets the user pick foods for one meal slot. initHeader reads the existing survey list, the meal
 * type and the date from the intent, then titles the header by type. initData creates the adapter
 * and the FoodLoader and starts the food list load, with FoodListCallback and AddMealErrorCallback
 * as handlers. markSelectedFoods pre-selects foods already in a survey list, and buildSubmitJson
 * serialises the foods marked selected. Fields are package-visible, so the listener and callback
 * classes in this package can reach them.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norvania.shianxia.model.loader.FoodLoader;
import app.healthy.adapter.AddMealAdapter;
import app.util.JsonUtils;
import app.util.LogUtils;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.calendarview.bean.DateBean;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthyFoodList;
import com.norvania.shianxia.model.domain.HealthySurveyListBean;
import com.norvania.shianxia.model.domain.HealthySurveySubmitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加餐次 - 食物选择页面
 */
public class HealthyAddMealActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private EditText searchEdit;
    AddMealAdapter foodAdapter;
    FoodLoader surveyRepository;
    HealthyFoodList foodList;
    /**
     * Meal slot 1 to 6, read in initHeader with a default of 1; it picks the header title.
     */
    int mealType;
    DateBean date;
    HealthySurveyListBean surveyList;

    final void loadFoodList() {
        // Each call subscribes afresh, sending success to FoodListCallback and errors to
        // AddMealErrorCallback.
        surveyRepository.getFoodList().subscribe(new FoodListCallback(this), new AddMealErrorCallback(this));
    }

    final String twoDigits(int number) {
        // Left-pads values below 10 with a zero: 7 gives "07" and 12 gives "12". A negative number
        // also takes the pad, so -3 gives "0-3".
        return number < 10 ? "0" + number : "" + number;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_add_meal;
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.add_meal_loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.add_meal_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEdit = (EditText) findViewById(R.id.add_meal_edt_search);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new AddMealHeaderClickListener(this));
        // foodAdapter is created in initData, so this line needs initData to have run first or it
        // fails on null.
        foodAdapter.setOnItemClickListener(new MealFoodItemClickListener(this));
        searchEdit.addTextChangedListener(new FoodSearchWatcher(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        surveyList = (HealthySurveyListBean) getIntent().getSerializableExtra("survey_list_bean");
        mealType = getIntent().getIntExtra("type", 1);
        date = (DateBean) getIntent().getSerializableExtra("date");

        HeadWidget headerWidget = (HeadWidget) findViewById(R.id.add_meal_header);
        // Types outside 1..6 leave the header title unset.
        switch (mealType) {
            case 1:
                headerWidget.setTitle("添加早餐");
                break;
            case 2:
                headerWidget.setTitle("上午加餐");
                break;
            case 3:
                headerWidget.setTitle("添加午餐");
                break;
            case 4:
                headerWidget.setTitle("下午加餐");
                break;
            case 5:
                headerWidget.setTitle("添加晚餐");
                break;
            case 6:
                headerWidget.setTitle("晚上加餐");
                break;
        }
        headerWidget.setRightText("保存");
        headerWidget.setLeftLayoutClickListener(new AddMealCloseListener(this));
        headerWidget.setRightTextClickListener(new SaveMealClickListener(this));
    }

    /**
     * foodList must already be loaded. Every food is visited, and only selected ones are kept: the
     * name, the chosen amount from getSelectYongliang, and the whole item as JSON in ext. With
     * nothing selected, the result is an empty JSON array. The list is serialised twice, once for
     * the log and once for the return.
     */
    public String buildSubmitJson() {
        List<HealthySurveySubmitBean> submitList = new ArrayList<>();
        int i = 0;
        while (i < foodList.getList().size()) {
            if (foodList.getList().get(i).isSelected()) {
                HealthySurveySubmitBean submitBean = new HealthySurveySubmitBean();
                submitBean.setFoodname(foodList.getList().get(i).getName());
                submitBean.setWeight(foodList.getList().get(i).getSelectYongliang());
                submitBean.setExt(JsonUtils.toJson(foodList.getList().get(i)));
                submitList.add(submitBean);
            }
            i++;
        }
        LogUtils.log(JsonUtils.toJson(submitList));
        return JsonUtils.toJson(submitList);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        foodAdapter = new AddMealAdapter();
        recyclerView.setAdapter(foodAdapter);
        surveyRepository = new FoodLoader();
        loadFoodList();
    }

    /**
     * Compares every survey entry's ext name with every food name, so the cost is n × m. Each food
     * whose name is equal is selected and takes that entry's amount and energy. When two entries
     * share a name, the later one's values remain. Nothing is cleared, so foods that are already
     * selected but absent from the survey stay selected.
     */
    final void markSelectedFoods(HealthySurveyListBean surveyList, List<HealthyFoodList.ListBean> foods) {
        for (int i = 0; i < surveyList.getList().size(); i++) {
            for (int j = 0; j < foods.size(); j++) {
                if (surveyList.getList().get(i).getExtBean().getName().equals(foods.get(j).getName())) {
                    foods.get(j).setSelected(true);
                    foods.get(j).setSelectYongliang(surveyList.getList().get(i).getExtBean().getYongliang());
                    foods.get(j).setSelectNengliang(surveyList.getList().get(i).getExtBean().getNengliang());
                }
            }
        }
    }
}
