package com.norvania.shianxia.ui.exposure.fragment;

import android.view.View;

/**
 * Retry-button click listener for the unqualified tab; reloads the first page.
 */
class UnqualifiedRetryClickListener implements View.OnClickListener {
    final HomeFragment1_Unqualified fragment;

    UnqualifiedRetryClickListener(HomeFragment1_Unqualified fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Retries as a first load with the full loading view, keeping the last filters.
        fragment.loadData(fragment.typeName, fragment.city, false);
    }
}
