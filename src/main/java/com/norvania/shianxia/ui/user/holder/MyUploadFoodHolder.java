/*
 * Binds one uploaded food entry into a RecyclerView row, showing the company name, the food name
 * and a friendly date built from create_time in seconds.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyFoodListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyUploadFoodHolder extends BaseViewHolder<MyFoodListBean.ListBean> {

    private TextView tvCompany;
    private TextView tvFoodName;
    private TextView tvDate;

    public MyUploadFoodHolder(View itemView) {
        super(itemView);
        tvCompany = (TextView) itemView.findViewById(R.id.my_upload_item_title);
        tvFoodName = (TextView) itemView.findViewById(R.id.my_upload_item_food_name);
        tvDate = (TextView) itemView.findViewById(R.id.my_upload_item_date);
    }

    @Override
    public void setUpView(MyFoodListBean.ListBean item, int position, RecyclerView.Adapter adapter) {
        tvCompany.setText(item.getCompany_name());
        tvFoodName.setText(item.getFood_name());
        // Seconds become milliseconds before formatting, so "1600000000" becomes 1600000000000; an
        // empty or non-numeric value throws NumberFormatException, because there is no empty check
        // here as in MyScoreNormalHolder.
        tvDate.setText(DateUtils.formatFriendly(Long.parseLong(item.getCreate_time())*1000));
    }
}
