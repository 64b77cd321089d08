/*
 * Click handler that finishes the collect-food activity without submitting anything that was
 * entered.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class PeripheryCollectFoodCloseClickListener implements View.OnClickListener {
    final PeripheryCollectFoodActivity activity;
    
    PeripheryCollectFoodCloseClickListener(PeripheryCollectFoodActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
