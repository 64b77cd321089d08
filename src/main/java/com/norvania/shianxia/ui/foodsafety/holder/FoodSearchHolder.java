/*
 * Binds one food-safety search result row into five TextViews: food name, company, sampling
 * location, latest test time and unqualified count.
 */
package com.norvania.shianxia.ui.foodsafety.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodSearchListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class FoodSearchHolder extends BaseViewHolder<FoodSearchListBean.RowsBean> {

    /**
     * These field initializers run after the BaseViewHolder constructor returns, so each findView
     * call happens only once super(itemView) has completed.
     */
    private TextView tvFoodName = (TextView) findView(R.id.search_food_name);

    private TextView tvCompanyName = (TextView) findView(R.id.search_food_company);

    private TextView tvAddress = (TextView) findView(R.id.search_food_address);

    private TextView tvTime = (TextView) findView(R.id.search_food_time);

    private TextView tvUnqualifiedNum = (TextView) findView(R.id.search_food_unqualified_num);

    public FoodSearchHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(FoodSearchListBean.RowsBean item, int position, RecyclerView.Adapter adapter) {
        tvFoodName.setText(item.getFood_name());
        tvCompanyName.setText(item.getCompany_name());
        // When province and city are equal the name is shown once, e.g. province "A" and city "A"
        // give "抽检地点：A" rather than "抽检地点：A A"; a null province throws NullPointerException.
        if(item.getProvince().equals(item.getCity())){
            tvAddress.setText("抽检地点：" + item.getProvince());
        }else{
            tvAddress.setText("抽检地点：" + item.getProvince() + " " + item.getCity());
        }
        tvTime.setText("最新抽检时间：".concat(item.getLast_test_time()));
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id.
        tvUnqualifiedNum.setText(String.valueOf(item.getUnqualified_count()));
    }
}
