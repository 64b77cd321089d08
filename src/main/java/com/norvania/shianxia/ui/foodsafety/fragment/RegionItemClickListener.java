/*
 * Records the hot city tapped in the filter drawer's region grid: its name becomes the fragment's
 * selected region and is shown in the region label, to be sent on confirm.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final FilterFoodFragment fragment;

    RegionItemClickListener(FilterFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.selectedRegion = this.fragment.regionAdapter.getItem(position).getName();
        this.fragment.regionText.setText(this.fragment.selectedRegion);

    }
}
