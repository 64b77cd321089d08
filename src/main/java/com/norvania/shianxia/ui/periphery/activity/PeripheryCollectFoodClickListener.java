/*
 * Click handler that collapses the wish buttons on the map screen and then opens the collect-food
 * screen; the map activity stays in the back stack.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;
import android.view.View;

class PeripheryCollectFoodClickListener implements View.OnClickListener {
    final PeripheryActivity activity;
    
    PeripheryCollectFoodClickListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideWishViews();
        Intent intent = new Intent(activity, PeripheryCollectFoodActivity.class);
        activity.startActivity(intent);
    }
}
