/*
 * Binds one sampling-record row for a followed food. It shows the food and company names, a
 * sampling place built from the province and city, and the latest sampling date after a fixed
 * label.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionFoodTestListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyAttentionFoodListHolder extends BaseViewHolder<MyAttentionFoodTestListBean.RowsBean> {
    private TextView tvFoodName;
    private TextView tvCompanyName;
    private TextView tvAddress;
    private TextView tvTime;

    public MyAttentionFoodListHolder(View itemView) {
        super(itemView);
        tvFoodName = findView(R.id.qualified_food_name);
        tvCompanyName = findView(R.id.qualified_food_company);
        tvAddress = findView(R.id.qualified_food_address);
        tvTime = findView(R.id.qualified_food_time);
    }

    @Override
    public void setUpView(MyAttentionFoodTestListBean.RowsBean listBean, int position, RecyclerView.Adapter adapter) {
        tvFoodName.setText(listBean.getFood_name());
        tvCompanyName.setText(listBean.getCompany_name());
        // Equal province and city print once, e.g. "A" and "A" give "A", while "A" and "B" give "A
        // B"; a null province throws NullPointerException.
        if (listBean.getProvince().equals(listBean.getCity())) {
            tvAddress.setText("抽检地点：" + listBean.getProvince());
        } else {
            tvAddress.setText("抽检地点：" + listBean.getProvince() + " " + listBean.getCity());
        }
        // The date string is appended to a fixed label unchanged.
        tvTime.setText("最新抽检时间：" + listBean.getCreate_date());
    }
}
