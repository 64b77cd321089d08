/*
 * Click handler that calls the collect-food activity's submitFood, so this button submits the form
 * instead of reloading anything.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class PeripheryCollectFoodRefreshClickListener implements View.OnClickListener {
    final PeripheryCollectFoodActivity activity;
    
    PeripheryCollectFoodRefreshClickListener(PeripheryCollectFoodActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.submitFood();
    }
}
