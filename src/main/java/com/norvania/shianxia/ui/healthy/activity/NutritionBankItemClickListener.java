/*
 * Opens the food detail screen for a tapped nutrition bank row, sending the item as a Serializable
 * "food_info" extra.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

import java.io.Serializable;

class NutritionBankItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final HealthyNutritionBankActivity activity;

    NutritionBankItemClickListener(HealthyNutritionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, HealthyFoodDetailActivity.class);
        // The position indexes the adapter's current data, which is the filtered list while a
        // search is active.
        intent.putExtra("food_info", (Serializable) activity.adapter.getData().get(position));
        activity.startActivity(intent);
    }
}
