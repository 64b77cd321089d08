/*
 * Opens the city picker for a result with request code 2; starting it through the fragment routes
 * the chosen city to FilterFoodFragment.onActivityResult, which stores it as the region.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.main.activity.SelectCityActivity2;

class OpenCityClickListener implements View.OnClickListener {
    final FilterFoodFragment fragment;

    OpenCityClickListener(FilterFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), SelectCityActivity2.class);
        this.fragment.startActivityForResult(intent, 2);
    }
}
