/*
 * Handles a successful survey load for one day on the diet plan page. It builds adapter rows in a
 * fixed order: a header, the entries grouped by groupByType, then one analysis row. It fills the
 * header with the calorie budget from the "quantity_of_heat" extra, the calculated calorie total
 * and the month and day. The rows then go to the plan activity's shared adapter, followed by the
 * delete listener setup and hiding the calendar.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.widget.calendarview.bean.DateBean;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.HealthySurveyBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class SurveyLoadedCallback implements Action1<HealthySurveyBean> {
    final HealthyDietPlanActivity planActivity;
    final DateBean date;

    SurveyLoadedCallback(HealthyDietPlanActivity activity, DateBean date) {
        this.planActivity = activity;
        this.date = date;
    }

    @Override
    public void call(HealthySurveyBean surveyBean) {
        planActivity.loadingLayout.showContent();
        LoadingDialog.dismiss();
        int heatKcal = planActivity.getIntent().getIntExtra("quantity_of_heat", 0);
        List<BaseBean> items = new ArrayList<>();

        HealthySurveyBean.HeaderBean header = new HealthySurveyBean.HeaderBean();
        items.add(header);
        items.addAll(planActivity.groupByType(surveyBean, heatKcal));

        HealthySurveyBean.AnalysisBean analysisBean = new HealthySurveyBean.AnalysisBean();
        analysisBean.setList(surveyBean.getList());
        analysisBean.setHealthyScore(planActivity.getIntent().getIntExtra("healthy_score", 0));
        items.add(analysisBean);

        // The header was added to the list earlier; setting its values now still shows, because
        // the list holds the same object.
        header.setBudget(heatKcal);
        header.setTotal(planActivity.calculateCalories(surveyBean.getList()));
        // Elements 1 and 2 of getSolar() become month and day, so 5 and 8 give "5月8日".
        header.setDate(date.getSolar()[1] + "月" + date.getSolar()[2] + "日");

        planActivity.mealAdapter.setData(items);
        planActivity.initFoodDeleteListener();
        planActivity.hideCalendar();
    }
}
