/*
 * Binds one FoodQualifiedListBean.RowsBean into a list item. The constructor looks up six
 * TextViews once per holder, and setUpView fills them on every bind with the food and company
 * names, a sampling-location line, the latest test time, and the qualified and unqualified counts.
 */
package com.norvania.shianxia.ui.foodsafety.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodQualifiedListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class HomeVHFoodSafetyQualified extends BaseViewHolder<FoodQualifiedListBean.RowsBean> {
    private TextView tvFoodName;
    private TextView tvCompanyName;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvQualifiedNum;
    private TextView tvUnqualifiedNum;

    public HomeVHFoodSafetyQualified(View itemView) {
        super(itemView);
        tvFoodName = findView(R.id.qualified_food_name);
        tvCompanyName = findView(R.id.qualified_food_company);
        tvAddress = findView(R.id.qualified_food_address);
        tvTime = findView(R.id.qualified_food_time);
        tvQualifiedNum = findView(R.id.qualified_food_qualified_num);
        tvUnqualifiedNum = findView(R.id.qualified_food_unqualified_num);
    }

    @Override
    public void setUpView(FoodQualifiedListBean.RowsBean bean, int position, RecyclerView.Adapter adapter) {
        tvFoodName.setText(bean.getFood_name());
        tvCompanyName.setText(bean.getCompany_name());
        // When province and city are equal the place is shown once. Province X with city X gives
        // the label followed by X, while province X with city Y gives the label followed by X and
        // Y separated by a space.
        if (bean.getProvince().equals(bean.getCity())) {
            tvAddress.setText("抽检地点：" + bean.getProvince());
        } else {
            tvAddress.setText("抽检地点：" + bean.getProvince() + " " + bean.getCity());
        }
        tvTime.setText("最新抽检时间：" + bean.getLast_test_time());
        // String.valueOf turns the counts into text; passing the number straight to setText would
        // select the setText(int) overload, which treats it as a string resource id.
        tvQualifiedNum.setText(String.valueOf(bean.getQualified_count()));
        tvUnqualifiedNum.setText(String.valueOf(bean.getUnqualified_count()));
    }
}
