/*
 * Shows one followed food with its name, company and friendly follow time, and wires its cancel
 * button to an unfollow request keyed by the food name together with the company name. When the
 * request succeeds, the entry is removed from the MyAttentionFoodAdapter's data and the list is
 * redrawn.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;
import com.norvania.shianxia.model.loader.FoodLoader;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.adapter.MyAttentionFoodAdapter;

public class MyAttentionFoodHolder extends BaseViewHolder<MyAttentionFoodListBean.ListBean> {
    private TextView tvFoodName;
    private TextView tvCompanyName;
    private TextView tvTime;

    public MyAttentionFoodHolder(View itemView) {
        super(itemView);
        tvFoodName = findView(R.id.food_attention_food_name);
        tvCompanyName = findView(R.id.food_attention_company_name);
        tvTime = findView(R.id.food_attention_time);
    }

    @Override
    public void setUpView(MyAttentionFoodListBean.ListBean listBean, int position, RecyclerView.Adapter adapter) {
        tvFoodName.setText(listBean.getFood_name());
        tvCompanyName.setText(listBean.getCompany_name());
        // Seconds times 1000 gives milliseconds, e.g. "1600000000" becomes 1600000000000; a
        // non-numeric value throws NumberFormatException.
        tvTime.setText(DateUtils.formatFriendly(Long.parseLong(listBean.getCreate_time()) * 1000));

        // Reassigned on each bind, so the captured listBean and adapter always match the row's
        // current entry.
        itemView.findViewById(R.id.qualified_food_cancel_attention).setOnClickListener(v -> {
            new FoodLoader()
                    .dislikeFood(listBean.getFood_name(), listBean.getCompany_name())
                    .subscribe(empty -> {
                        ToastUtils.showToast("取消关注食品成功");
                        // The cast throws ClassCastException if any other adapter type bound this
                        // holder.
                        MyAttentionFoodAdapter foodAdapter = (MyAttentionFoodAdapter) adapter;
                        // Removes the captured entry; notifyDataSetChanged then rebinds all
                        // visible rows.
                        foodAdapter.getData().remove(listBean);
                        foodAdapter.notifyDataSetChanged();
                    }, new ThrowableAction1() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });


        });
    }
}
