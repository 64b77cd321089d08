/*
 * Binds one recommended food row showing name, company, latest test time and the qualified count
 * in green with a fixed label. The whole row opens FoodCheckResultActivity for that food.
 */
package com.norvania.shianxia.ui.foodsafety.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckRecommendBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckResultActivity;
import app.util.analytics.AnalyticsUtils;

public class FoodCheckVHRecommend extends BaseViewHolder<FoodCheckRecommendBean.RowsBean> {
    private TextView tvFoodName;
    private TextView tvCompanyName;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvQualifiedNum;
    private TextView tvQualifiedType;


    public FoodCheckVHRecommend(View itemView) {
        super(itemView);
        tvFoodName = (TextView) findView(R.id.qualified_food_name);
        tvCompanyName = (TextView) findView(R.id.qualified_food_company);
        tvAddress = (TextView) findView(R.id.qualified_food_address);
        // The address line is hidden once in the constructor and setUpView never shows it, so no
        // bind of this holder displays an address.
        tvAddress.setVisibility(View.GONE);
        tvTime = (TextView) findView(R.id.qualified_food_time);
        tvQualifiedNum = (TextView) findView(R.id.qualified_food_qualified_num);
        tvQualifiedType = (TextView) findView(R.id.qualified_food_type);
    }


    @Override
    public void setUpView(final FoodCheckRecommendBean.RowsBean bean, int position, RecyclerView.Adapter adapter) {
        tvFoodName.setText(bean.getFood_name());
        tvCompanyName.setText(bean.getCompany_name());
        tvTime.setText("最新抽检时间：" + bean.getLast_test_time());
        // Concatenating with an empty string turns the int count into text.
        tvQualifiedNum.setText(bean.getQualified_count() + "");
        tvQualifiedNum.setTextColor(getContext().getResources().getColor(R.color.color_green));
        tvQualifiedType.setText("合格");

        // The row click logs an analytics event, then passes the food name and company name under
        // the keys food_name and companyName.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.trackEvent(getContext(), "FoodListOfRecommended");
                Intent intent = new Intent(getContext(), FoodCheckResultActivity.class);
                intent.putExtra("food_name", bean.getFood_name());
                intent.putExtra("companyName", bean.getCompany_name());
                getContext().startActivity(intent);
            }
        });
    }
}
