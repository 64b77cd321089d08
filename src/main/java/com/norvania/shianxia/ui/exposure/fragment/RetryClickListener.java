package com.norvania.shianxia.ui.exposure.fragment;

import android.view.View;

/**
 * Retry-button click listener for the qualified tab; reloads the first page.
 */
class RetryClickListener implements View.OnClickListener {
    final HomeFragment1_Qualified fragment;

    RetryClickListener(HomeFragment1_Qualified fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Retries as a first load with the full loading view, keeping the last filters.
        fragment.loadData(fragment.typeName, fragment.city, false);
    }
}
