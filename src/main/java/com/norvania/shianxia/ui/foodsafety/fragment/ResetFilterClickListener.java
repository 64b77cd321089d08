/*
 * Clears both filter choices back to empty strings and blanks their labels, then asks the hosting
 * activity to drop its filters: ExposureActivity refreshes its fragments and FoodSearchActivity
 * resets its filters.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.view.View;

import com.norvania.shianxia.ui.exposure.activity.ExposureActivity;
import com.norvania.shianxia.ui.foodsafety.activity.FoodSearchActivity;

class ResetFilterClickListener implements View.OnClickListener {
    final FilterFoodFragment fragment;

    ResetFilterClickListener(FilterFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.selectedClassify = "";
        this.fragment.selectedRegion = "";
        this.fragment.classifyText.setText("");
        this.fragment.regionText.setText("");
        // As with confirm, only these two hosts are handled; in any other activity only the
        // fragment's own fields and labels are cleared.
        if(this.fragment.getActivity() instanceof ExposureActivity) {
            ((ExposureActivity)this.fragment.getActivity()).refreshFragments();
        } else if(this.fragment.getActivity() instanceof FoodSearchActivity) {
            ((FoodSearchActivity)this.fragment.getActivity()).resetFilters();
        }

    }
}
