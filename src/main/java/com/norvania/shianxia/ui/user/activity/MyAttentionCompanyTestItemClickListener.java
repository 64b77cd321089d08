/*
 * Opens FoodCheckInspectionMoreActivity for a tapped row of the company test list, passing that
 * row's food name and company name as extras.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.MyAttentionCompanyFoodListBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionMoreActivity;

class MyAttentionCompanyTestItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    private final MyAttentionCompanyTestListActivity activity;

    MyAttentionCompanyTestItemClickListener(MyAttentionCompanyTestListActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, FoodCheckInspectionMoreActivity.class);
        // position indexes the adapter's current data directly, so it must match the adapter's
        // list; both extras read the same row, cast to the row bean type.
        intent.putExtra("food_name", ((MyAttentionCompanyFoodListBean.RowsBean) activity.adapter.getData().get(position)).getFood_name());
        intent.putExtra("company_name", ((MyAttentionCompanyFoodListBean.RowsBean) activity.adapter.getData().get(position)).getCompany_name());
        activity.startActivity(intent);
    }
}
