/*
 * Filters the nutrition bank list as the search text changes. Each change rescans the full
 * foodList kept by NutritionBankLoadSubscriber rather than the last filtered result, so deleting
 * characters widens the matches again.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.norvania.shianxia.model.domain.HealthyFoodList;

import java.util.ArrayList;
import java.util.List;

import app.util2.text.SimpleTextWatcher;

class NutritionBankSearchWatcher extends SimpleTextWatcher {
    final HealthyNutritionBankActivity activity;

    NutritionBankSearchWatcher(HealthyNutritionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String keyWord = s.toString();
        if (!TextUtils.isEmpty(keyWord)) {
            List<HealthyFoodList.ListBean> list = new ArrayList<>();
            for (int i = 0; i < activity.foodList.getList().size(); i++) {
                // Case-sensitive substring match: keyword "ab" keeps "abc" and "cab" but not
                // "Abc".
                if (activity.foodList.getList().get(i).getName().contains(keyWord)) {
                    list.add(activity.foodList.getList().get(i));
                }
            }
            activity.adapter.setData(list);
        } else {
            // Empty text restores the complete list.
            activity.adapter.setData(activity.foodList.getList());
        }
    }
}
