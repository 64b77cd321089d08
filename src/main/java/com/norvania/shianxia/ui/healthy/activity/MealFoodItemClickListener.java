/*
 * Opens the add-meal dialog for a tapped food row, passing the activity's meal type, that row's
 * food item and the activity's date.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.ui.healthy.view.HealthyAddMealDialog;

class MealFoodItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final HealthyAddMealActivity activity;

    MealFoodItemClickListener(HealthyAddMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        HealthyAddMealDialog.AddMealDialogBuilder builder = new HealthyAddMealDialog.AddMealDialogBuilder(activity);
        builder.setMealType(activity.mealType);
        builder.setFood(activity.foodAdapter.getData().get(position));
        builder.setDate(activity.date);
        // The callback keeps this position, so the dialog's confirm or cancel updates the same row
        // in foodAdapter.
        builder.setListener(new FoodSelectionCallback(this, position));
        builder.build().show();
    }
}
