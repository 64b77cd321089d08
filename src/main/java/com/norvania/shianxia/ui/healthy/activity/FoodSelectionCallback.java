/*
 * Receives the add-meal dialog's outcome for one food row and writes it back into
 * HealthyAddMealActivity's food adapter. MealFoodItemClickListener creates it with the tapped
 * position, and it reaches the activity through owner. Confirm marks the row selected and stores
 * the heat and amount strings; cancel clears the mark; both then redraw the list. The info action
 * opens the food detail screen with the food as "food_info". The position is looked up again in
 * the adapter's current data on each callback.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;

import com.norvania.shianxia.model.domain.HealthyFoodList;
import com.norvania.shianxia.ui.healthy.view.HealthyAddMealDialog;

class FoodSelectionCallback implements HealthyAddMealDialog.OnAddMealListener {
    final MealFoodItemClickListener owner;
    final int position;

    FoodSelectionCallback(MealFoodItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFoodInfoClicked(HealthyFoodList.ListBean food) {
        Intent intent = new Intent(owner.activity, HealthyFoodDetailActivity.class);
        intent.putExtra("food_info", food);
        owner.activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        owner.activity.foodAdapter.getData().get(position).setSelected(false);
        owner.activity.foodAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirm(String heat, String amount) {
        owner.activity.foodAdapter.getData().get(position).setSelected(true);
        owner.activity.foodAdapter.getData().get(position).setSelectNengliang(heat);
        owner.activity.foodAdapter.getData().get(position).setSelectYongliang(amount);
        owner.activity.foodAdapter.notifyDataSetChanged();
    }
}
