/*
 * Opens the food result screen for a tapped search row, passing only the name fields.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;

import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.model.domain.FoodSearchListBean;

/**
 * 搜索结果item点击
 */
class SearchResultItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {

  final FoodSearchActivity activity;

  SearchResultItemClickListener(FoodSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(int position) {
    Intent intent = new Intent(activity, FoodCheckResultActivity.class);
    // The cast needs every adapter item to be a FoodSearchListBean.RowsBean.
    intent.putExtra("food_name", ((FoodSearchListBean.RowsBean) activity.searchAdapter.getData()
        .get(position))
        .getFood_name());
    // Only the food and company names are sent, under "food_name" and "companyName", with no
    // "result_bean" extra.
    intent.putExtra("companyName", ((FoodSearchListBean.RowsBean) activity.searchAdapter.getData()
        .get(position))
        .getCompany_name());
    activity.startActivity(intent);
  }
}
