/*
 * Applies the filter drawer's choices by logging an analytics event and then handing the
 * fragment's selected category and region to the hosting activity's applyFilter.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.view.View;

import app.util.analytics.AnalyticsUtils;
import com.norvania.shianxia.ui.exposure.activity.ExposureActivity;
import com.norvania.shianxia.ui.foodsafety.activity.FoodSearchActivity;

class ConfirmFilterClickListener implements View.OnClickListener {
    final FilterFoodFragment fragment;

    ConfirmFilterClickListener(FilterFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        AnalyticsUtils.trackEvent(this.fragment.getActivity(), "HomeScreeningDetermination");
        // Only these two host types are handled; in any other activity the click just logs the
        // event, and either value may still be the empty string it starts with.
        if(this.fragment.getActivity() instanceof ExposureActivity) {
            ((ExposureActivity)this.fragment.getActivity()).applyFilter(this.fragment.selectedClassify, this.fragment.selectedRegion);
        } else if(this.fragment.getActivity() instanceof FoodSearchActivity) {
            ((FoodSearchActivity)this.fragment.getActivity()).applyFilter(this.fragment.selectedClassify, this.fragment.selectedRegion);
        }

    }
}
