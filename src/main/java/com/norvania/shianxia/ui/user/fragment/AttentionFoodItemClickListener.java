/*
 * Opens FoodCheckInspectionMoreActivity for a tapped row of the followed-food list and passes that
 * row's food name and company name.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionMoreActivity;

class AttentionFoodItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final AttentionFoodFragment fragment;

    AttentionFoodItemClickListener(AttentionFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.fragment.getContext(), FoodCheckInspectionMoreActivity.class);
        // Both extras, food_name and company_name, come from the same row at position in the
        // adapter's current data. The row is read by two separate get(position) calls, each cast
        // to MyAttentionFoodListBean.ListBean.
        intent.putExtra("food_name", ((MyAttentionFoodListBean.ListBean) this.fragment.adapter.getData().get(position)).getFood_name());
        intent.putExtra("company_name", ((MyAttentionFoodListBean.ListBean) this.fragment.adapter.getData().get(position)).getCompany_name());
        this.fragment.startActivity(intent);
    }
}
