/*
 * Binds one sampled-food row for a followed company, showing the food name, the company name and
 * the sampling address after a fixed label. The time view is hidden on every bind.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionCompanyFoodListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyAttentionCompanyFoodListHolder extends BaseViewHolder<MyAttentionCompanyFoodListBean.RowsBean> {
    private TextView tvFoodName;
    private TextView tvCompanyName;
    private TextView tvAddress;
    private TextView tvTime;

    public MyAttentionCompanyFoodListHolder(View itemView) {
        super(itemView);
        tvFoodName = findView(R.id.qualified_food_name);
        tvCompanyName = findView(R.id.qualified_food_company);
        tvAddress = findView(R.id.qualified_food_address);
        tvTime = findView(R.id.qualified_food_time);
    }

    @Override
    public void setUpView(MyAttentionCompanyFoodListBean.RowsBean listBean, int position, RecyclerView.Adapter adapter) {
        tvFoodName.setText(listBean.getFood_name());
        tvCompanyName.setText(listBean.getCompany_name());
        // String concatenation turns a null address into the text "null" after the label.
        tvAddress.setText("抽检地点：" + listBean.getProduct_adress());
        // Hidden unconditionally, so this layout's time field never appears for these entries,
        // even when a recycled view had shown it.
        tvTime.setVisibility(View.GONE);
    }
}
