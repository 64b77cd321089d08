/*
 * Opens the inspection detail screen for a tapped row. It passes the list screen's food name,
 * company name and optional resultBean, together with the tapped row's sample number, task source
 * and standard, as intent extras.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;

import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;

/**
 * 点击检测报告，打开详情页面
 */
class FoodCheckMoreItemClick implements BaseRecyclerViewAdapter.OnItemClickListener {

    final FoodCheckInspectionMoreActivity activity;

    FoodCheckMoreItemClick(FoodCheckInspectionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(activity, FoodCheckInspectionDetailActivity.class);
        // resultBean is added only when present, so the detail screen may receive no result_bean
        // extra at all.
        if (activity.resultBean != null) {
            intent.putExtra("result_bean", activity.resultBean);
        }
        intent.putExtra("food_name", activity.foodName);
        intent.putExtra("companyName", activity.companyName);
        intent.putExtra("sample_no", activity.adapter.getData().get(pos).getSample_no());
        intent.putExtra("task_source", activity.adapter.getData().get(pos).getTasksource());
        intent.putExtra("specifications", activity.adapter.getData().get(pos).getStandard());
        activity.startActivity(intent);
    }
}
