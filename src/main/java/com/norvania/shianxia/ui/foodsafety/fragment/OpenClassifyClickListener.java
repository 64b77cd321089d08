/*
 * Opens the full food category list for a result with request code 1; starting it through the
 * fragment routes the returned food type to FilterFoodFragment.onActivityResult for storing.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.foodsafety.activity.FoodMoreClassifyActivity;

class OpenClassifyClickListener implements View.OnClickListener {
    final FilterFoodFragment fragment;

    OpenClassifyClickListener(FilterFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), FoodMoreClassifyActivity.class);
        this.fragment.startActivityForResult(intent, 1);
    }
}
