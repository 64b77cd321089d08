/*
 * Click handler that only collapses the wish views on the map screen; it starts no reload and no
 * request.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class PeripheryRefreshClickListener implements View.OnClickListener {
    final PeripheryActivity activity;
    
    PeripheryRefreshClickListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideWishViews();
    }
}
