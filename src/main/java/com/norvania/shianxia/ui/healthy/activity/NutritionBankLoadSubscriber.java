/*
 * Receives the loaded food list for the nutrition bank. A non-empty list is kept in foodList,
 * which NutritionBankSearchWatcher filters, and is then shown. An empty one shows the empty state
 * and leaves foodList as it was.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.model.domain.HealthyFoodList;

import rx.functions.Action1;

class NutritionBankLoadSubscriber implements Action1<HealthyFoodList> {
    final HealthyNutritionBankActivity activity;

    NutritionBankLoadSubscriber(HealthyNutritionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(HealthyFoodList foodList) {
        if (!foodList.getList().isEmpty()) {
            activity.foodList = foodList;
            activity.loadingLayout.showContent();
            activity.adapter.setData(foodList.getList());
        } else {
            activity.loadingLayout.showEmpty();
        }
    }
}
