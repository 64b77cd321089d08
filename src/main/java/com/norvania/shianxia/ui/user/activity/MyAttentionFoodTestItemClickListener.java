/*
 * Opens FoodCheckInspectionMoreActivity for a tapped row of the food test list, with the row's
 * food name and company name as extras.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.MyAttentionFoodTestListBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionMoreActivity;

class MyAttentionFoodTestItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    private final MyAttentionFoodTestListActivity activity;

    MyAttentionFoodTestItemClickListener(MyAttentionFoodTestListActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, FoodCheckInspectionMoreActivity.class);
        // position indexes the adapter's current data; a position outside that list throws when
        // the row is read.
        intent.putExtra("food_name", ((MyAttentionFoodTestListBean.RowsBean) activity.adapter.getData().get(position)).getFood_name());
        intent.putExtra("company_name", ((MyAttentionFoodTestListBean.RowsBean) activity.adapter.getData().get(position)).getCompany_name());
        activity.startActivity(intent);
    }
}
