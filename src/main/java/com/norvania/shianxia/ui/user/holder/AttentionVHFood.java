/*
 * Shows one followed food item as a list row, filling the food name, company name and a labelled,
 * friendly-formatted time from the bean.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class AttentionVHFood extends BaseViewHolder<MyAttentionFoodListBean.ListBean> {

    private TextView tvFoodName, tvCompanyName, tvTime, tvStatus;

    public AttentionVHFood(View itemView) {
        super(itemView);
        tvFoodName = findView(R.id.food_attention_food_name);
        tvCompanyName = findView(R.id.food_attention_company_name);
        tvTime = findView(R.id.food_attention_time);
        tvStatus = findView(R.id.food_attention_status);
    }

    @Override
    public void setUpView(MyAttentionFoodListBean.ListBean listBean, int position, RecyclerView.Adapter adapter) {
        tvFoodName.setText(listBean.getFood_name());
        tvCompanyName.setText(listBean.getCompany_name());
        // The string is parsed as a count of seconds and multiplied by 1000 for milliseconds, e.g.
        // "1500000000" becomes 1500000000000; null or non-numeric text makes Long.parseLong throw
        // NumberFormatException, which is not caught here.
        tvTime.setText("抽检时间：" + DateUtils.formatFriendly(Long.parseLong(listBean.getCreate_time()) * 1000));
    }

}
