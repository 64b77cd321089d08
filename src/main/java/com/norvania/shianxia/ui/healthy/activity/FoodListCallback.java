/*
 * Handles the loaded food list for the add-meal screen: a non-empty list is stored, shown, marked
 * against any survey entries and given to the adapter, while an empty one shows the empty state.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.model.domain.HealthyFoodList;

import rx.functions.Action1;

class FoodListCallback implements Action1<HealthyFoodList> {

    final HealthyAddMealActivity activity;

    FoodListCallback(HealthyAddMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(HealthyFoodList healthyFoodList) {
        if (!healthyFoodList.getList().isEmpty()) {
            // FoodSearchWatcher later filters this stored list.
            activity.foodList = healthyFoodList;
            activity.loadingLayout.showContent();

            if (activity.surveyList != null && !activity.surveyList.getList().isEmpty()) {
                activity.markSelectedFoods(activity.surveyList, healthyFoodList.getList());
            }

            activity.foodAdapter.setData(healthyFoodList.getList());
        } else {
            activity.loadingLayout.showEmpty();
        }
    }
}
