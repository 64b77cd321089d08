/*
 * Shows one followed company as a list row: the constructor finds the name, province and city text
 * views once, and setUpView fills them from the bean's strings.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class AttentionVHCompany extends BaseViewHolder<MyAttentionCompanyListBean.ListBean> {

    private TextView tvCompanyName;
    private TextView tvProvince;
    private TextView tvCity;

    public AttentionVHCompany(View itemView) {
        super(itemView);
        tvCompanyName = findView(R.id.attention_company_name);
        tvProvince = findView(R.id.attention_company_province);
        tvCity = findView(R.id.attention_company_city);
    }

    @Override
    public void setUpView(MyAttentionCompanyListBean.ListBean listBean, int position, RecyclerView.Adapter adapter) {
        tvCompanyName.setText(listBean.getCompany_name());
        tvProvince.setText(listBean.getProvince());
        tvCity.setText(listBean.getCity());
    }
}
