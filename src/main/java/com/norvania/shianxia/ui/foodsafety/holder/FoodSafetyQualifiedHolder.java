/*
 * Binds one qualified inspection row: food, company, test location, latest test time, and the
 * qualified count in green with a fixed label.
 */
package com.norvania.shianxia.ui.foodsafety.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodQualifiedListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class FoodSafetyQualifiedHolder extends BaseViewHolder<FoodQualifiedListBean.RowsBean> {
    private TextView tvFoodName;
    private TextView tvCompanyName;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvQualifiedNum;
    private TextView tvQualifiedType;


    public FoodSafetyQualifiedHolder(View itemView) {
        super(itemView);

        tvFoodName = (TextView) findView(R.id.qualified_food_name);
        tvCompanyName = (TextView) findView(R.id.qualified_food_company);
        tvAddress = (TextView) findView(R.id.qualified_food_address);
        tvTime = (TextView) findView(R.id.qualified_food_time);
        tvQualifiedNum = (TextView) findView(R.id.qualified_food_qualified_num);
        tvQualifiedType = (TextView) findView(R.id.qualified_food_type);
    }

    @Override
    public void setUpView(FoodQualifiedListBean.RowsBean bean, int position, RecyclerView.Adapter adapter) {
        tvFoodName.setText(bean.getFood_name());
        tvCompanyName.setText(bean.getCompany_name());
        // Province and city are shown once when they are equal and joined with a space otherwise:
        // province A with city A shows A, and province A with city B shows A B.
        if (bean.getProvince().equals(bean.getCity())){
            tvAddress.setText("抽检地点：" + bean.getProvince());
        }else {
            tvAddress.setText("抽检地点：" + bean.getProvince() + " " + bean.getCity());
        }
        tvTime.setText("最新抽检时间：" + bean.getLast_test_time());
        // String.valueOf turns the int qualified count into the displayed text.
        tvQualifiedNum.setText(String.valueOf(bean.getQualified_count()));
        tvQualifiedNum.setTextColor(getContext().getResources().getColor(R.color.color_green));
        tvQualifiedType.setText("合格");
    }
}
