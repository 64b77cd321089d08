/*
 * Click handler that collapses the wish buttons on the map screen and then opens the collect-unit
 * screen, leaving the map activity in the back stack.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;
import android.view.View;

class PeripheryCollectUnitClickListener implements View.OnClickListener {
    final PeripheryActivity activity;
    
    PeripheryCollectUnitClickListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideWishViews();
        Intent intent = new Intent(activity, PeripheryCollectUnitActivity.class);
        activity.startActivity(intent);
    }
}
