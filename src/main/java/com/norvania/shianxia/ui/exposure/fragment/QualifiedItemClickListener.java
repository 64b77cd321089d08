/*
 * Opens FoodCheckResultActivity for a tapped row of the qualified list and passes that row's food
 * name and company name as extras.
 */
package com.norvania.shianxia.ui.exposure.fragment;

import android.content.Intent;

import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckResultActivity;

/**
 * Item-click listener for the qualified tab; opens the check result of the clicked food.
 */
class QualifiedItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {

    final HomeFragment1_Qualified fragment;

    QualifiedItemClickListener(HomeFragment1_Qualified fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {

        // The position indexes the adapter's current data list, so it must fall within the rows
        // loaded so far, whether from the first page or from appended pages.
        Intent intent = new Intent(fragment.getActivity(), FoodCheckResultActivity.class);
        intent.putExtra("food_name", fragment.adapter.getData().get(position).getFood_name());
        intent.putExtra("companyName", fragment.adapter.getData().get(position).getCompany_name());
        fragment.startActivity(intent);
    }

}
