/*
 * Completes a successful food-removal submit: it closes the loading dialog and drops the meal
 * group of the given type from the activity when its list has become empty. It then redraws the
 * diet plan adapter.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.HealthySurveyListBean;

import rx.functions.Action1;

class FoodDeleteSuccessAction implements Action1<Void> {
    FoodDeleteSuccessAction(FoodDeleteListener owner, HealthySurveyListBean healthySurveyListBean, int i) {
        this.owner = owner;
        bean = healthySurveyListBean;
        type = i;
    }

    public void call(Void result) {
        LoadingDialog.dismiss();

        if (bean.getList().isEmpty()) {
            owner.activity.removeSurveyListBean(type);
        }
        owner.activity.mealAdapter.notifyDataSetChanged();

    }

    final FoodDeleteListener owner;
    final HealthySurveyListBean bean;
    final int type;
}
