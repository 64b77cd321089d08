/*
 * Removes one food from a meal of the diet plan and saves the change. It edits the meal list held
 * by HealthyDietPlanActivity and adjusts the header's calorie total and the analysis list. It then
 * submits the edited meal for the selected date.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.model.domain.HealthySurveyListBean;
import app.util.NumberUtil;
import app.healthy.holder.DietPlanViewHolder;

import java.util.Iterator;

class FoodDeleteListener implements DietPlanViewHolder.PlanItemCallback {
    FoodDeleteListener(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(HealthySurveyBean.ListBean item) {
        LoadingDialog.show(activity);
        int type = item.getType();
        HealthySurveyListBean surveyListBean = activity.getSurveyListBean(type);
        // Only the first entry whose food name matches is removed; with no match nothing changes
        // locally, yet the submit below still runs.
        Iterator iterator = surveyListBean.getList().iterator();
        do {
            if (!iterator.hasNext())
                break;
            HealthySurveyBean.ListBean listBean = (HealthySurveyBean.ListBean) iterator.next();
            if (listBean.getFoodname().equals(item.getFoodname())) {
                iterator.remove();
                // Index 0 of the adapter data is the header and the last index is the analysis
                // entry, the order SurveyLoadAction builds.
                HealthySurveyBean.HeaderBean headerBean = (HealthySurveyBean.HeaderBean) activity.mealAdapter.getData().get(0);
                // calories of the removed food: weight / serving size * energy per serving
                int calorie = (int) (1.0F * NumberUtil.parseFloat(listBean.getWeight()) / NumberUtil.parseFloat(listBean.getExtBean().getYongliang()) * NumberUtil.parseFloat(listBean.getExtBean().getNengliang()));
                // For example, weight 120, serving 100 and energy 215 give 258 calories taken off
                // the total.
                headerBean.setTotal(headerBean.getTotal() - calorie);
                ((HealthySurveyBean.AnalysisBean) activity.mealAdapter.getData().get(activity.mealAdapter.getData().size() - 1)).setList(activity.getAllFoodList());
                break;
            }
        } while (true);
        // The year is followed by formatTwoDigits of the month and the day, with no separator.
        String date = String.valueOf(activity.selectedDate.getSolar()[0])
                .concat(activity.formatTwoDigits(activity.selectedDate.getSolar()[1]))
                .concat(activity.formatTwoDigits(activity.selectedDate.getSolar()[2]));
        // The adapter is redrawn only in FoodDeleteSuccessAction, and both result actions dismiss
        // the dialog shown above.
        activity.presenter
                .serveySubmit(date, type, activity.toSubmitJson(surveyListBean))
                .subscribe(
                        new FoodDeleteSuccessAction(this, surveyListBean, type),
                        new FoodDeleteErrorAction(this)
                );
    }

    final HealthyDietPlanActivity activity;
}
