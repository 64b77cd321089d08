/*
 * Builds the diet plan screen once the survey result arrives. It shows the content and sets a new
 * DietPlanAdapter on the recycler view. The adapter is filled with a header, the meals grouped by
 * type, and an analysis entry at the end. The calorie budget and healthy score come from the
 * launching intent's extras.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.model.domain.HealthySurveyBean;

import java.util.ArrayList;
import java.util.List;

import app.healthy.adapter.DietPlanAdapter;
import rx.functions.Action1;

class SurveyLoadAction implements Action1<HealthySurveyBean> {

    SurveyLoadAction(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    public void call(HealthySurveyBean result) {
        activity.loadingLayout.showContent();
        // The layout listener removes itself, then shifts the calendar layout up by its own height
        // once that height is known.
        activity.calendarView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutScrollListener(this));
        activity.titleView.setText((new StringBuilder()).append(activity.selectedDate.getSolar()[0]).append("\u5E74").append(activity.selectedDate.getSolar()[1]).append("\u6708").toString());
        activity.mealAdapter = new DietPlanAdapter(activity);
        activity.recyclerView.setAdapter(activity.mealAdapter);
        // The budget comes from quantity_of_heat, or 0 when absent. The header gets this budget
        // and the calorie total from calculateCalories over all listed foods.
        int heatBudget = activity.getIntent().getIntExtra("quantity_of_heat", 0);
        List items = new ArrayList();
        HealthySurveyBean.HeaderBean header = new HealthySurveyBean.HeaderBean();
        // Order matters, because FoodDeleteListener reads the header at index 0 and the analysis
        // entry at the last index.
        items.add(header);
        items.addAll(activity.groupByType(result, heatBudget));
        HealthySurveyBean.AnalysisBean bean = new HealthySurveyBean.AnalysisBean();
        bean.setList(result.getList());
        bean.setHealthyScore(activity.getIntent().getIntExtra("healthy_score", 0));
        items.add(bean);
        header.setBudget(heatBudget);
        header.setTotal(activity.calculateCalories(result.getList()));
        header.setDate((new StringBuilder()).append(activity.selectedDate.getSolar()[1]).append("\u6708").append(activity.selectedDate.getSolar()[2]).append("\u65E5").toString());
        activity.mealAdapter.setData(items);
        activity.initFoodDeleteListener();
    }

    final HealthyDietPlanActivity activity;
}
