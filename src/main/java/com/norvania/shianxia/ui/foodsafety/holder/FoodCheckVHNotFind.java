/*
 * View holder for a food check with no match: it ignores the bound FoodCheckResultBean, and its
 * put-in-storage text opens FoodCheckStorageActivity from the holder's context.
 */
package com.norvania.shianxia.ui.foodsafety.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckStorageActivity;

public class FoodCheckVHNotFind extends BaseViewHolder<FoodCheckResultBean> {
    private TextView tvPutFoodInStorage;

    public FoodCheckVHNotFind(View itemView) {
        super(itemView);
        tvPutFoodInStorage = findView(R.id.food_not_find_put);
    }

    @Override
    public void setUpView(FoodCheckResultBean bean, int position, RecyclerView.Adapter adapter) {
        // The listener is set again on every bind, and it captures nothing from bean or position,
        // so each bind installs the same behaviour.
        tvPutFoodInStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FoodCheckStorageActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
}
