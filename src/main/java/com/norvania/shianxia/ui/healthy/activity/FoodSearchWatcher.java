/*
 * Filters the add-meal screen's food list as the search text changes: matching items go to the
 * food adapter, and clearing the text restores the full list.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.norvania.shianxia.model.domain.HealthyFoodList;

import app.util2.text.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

class FoodSearchWatcher extends SimpleTextWatcher {

    final HealthyAddMealActivity activity;

    FoodSearchWatcher(HealthyAddMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String key = s.toString();
        if (!TextUtils.isEmpty(key)) {
            List<HealthyFoodList.ListBean> showList = new ArrayList<>();
            // Relies on FoodListCallback having already stored the full list on the screen.
            for (int i = 0; i < activity.foodList.getList().size(); i++) {
                HealthyFoodList.ListBean bean = activity.foodList.getList().get(i);
                // Case-sensitive substring match on the name, so the key "ap" keeps "grape" but
                // not "Apple".
                if (bean.getName().contains(key)) {
                    showList.add(activity.foodList.getList().get(i));
                }
            }
            activity.foodAdapter.setData(showList);
        } else {
            activity.foodAdapter.setData(activity.foodList.getList());
        }
    }
}
