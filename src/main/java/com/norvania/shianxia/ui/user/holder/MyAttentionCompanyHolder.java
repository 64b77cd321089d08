/*
 * Shows one followed company with its name, province, city and friendly follow time, and wires its
 * cancel button to an unfollow request made through FoodLoader. When the request succeeds, the
 * callback removes the same entry from the adapter's data and redraws the list. The holder
 * therefore relies on being bound by a MyAttentionCompanyAdapter.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;
import com.norvania.shianxia.model.loader.FoodLoader;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.adapter.MyAttentionCompanyAdapter;

public class MyAttentionCompanyHolder extends BaseViewHolder<MyAttentionCompanyListBean.ListBean> {
    private TextView tvCompanyName;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvTime;

    public MyAttentionCompanyHolder(View itemView) {
        super(itemView);
        tvCompanyName = findView(R.id.attention_company_name);
        tvProvince = findView(R.id.attention_company_province);
        tvCity = findView(R.id.attention_company_city);
        tvTime = findView(R.id.attention_company_time);
    }

    @Override
    public void setUpView(MyAttentionCompanyListBean.ListBean listBean, int position, RecyclerView.Adapter adapter) {
        tvCompanyName.setText(listBean.getCompany_name());
        tvProvince.setText(listBean.getProvince());
        tvCity.setText(listBean.getCity());
        // Seconds are multiplied by 1000 into milliseconds, e.g. "1600000000" becomes
        // 1600000000000; a non-numeric value throws NumberFormatException.
        tvTime.setText(DateUtils.formatFriendly(Long.parseLong(listBean.getCreate_time()) * 1000));

        // The listener is replaced on every bind and captures this bind's listBean and adapter, so
        // a click acts on the entry the row currently shows.
        itemView.findViewById(R.id.attention_company_cancel_attention).setOnClickListener(v -> {
            new FoodLoader()
                    .dislikeCompany(listBean.getCompany_name())
                    .subscribe(empty -> {
                        ToastUtils.showToast("取消关注企业成功");
                        // The cast throws ClassCastException if any other adapter type bound this
                        // holder.
                        MyAttentionCompanyAdapter companyAdapter = (MyAttentionCompanyAdapter) adapter;
                        // Removes the entry captured at bind time; notifyDataSetChanged then
                        // rebinds every visible row.
                        companyAdapter.getData().remove(listBean);
                        companyAdapter.notifyDataSetChanged();
                    }, new ThrowableAction1() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });


        });
    }
}
