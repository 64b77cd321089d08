/*
 * Records the food category tapped in the filter drawer's grid: its first-level name becomes the
 * fragment's selected category and is shown in the category label, ready for confirm.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.view.View;
import android.widget.AdapterView;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final FilterFoodFragment fragment;

    ClassifyItemClickListener(FilterFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.selectedClassify = this.fragment.classifyAdapter.getItem(position).getName1();
        this.fragment.classifyText.setText(this.fragment.selectedClassify);

    }
}
