/*
 * Click handler on the collect-food screen that opens the POI search screen for a result with
 * request code 1001. The collect-food activity must test for that code when the result returns.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.foodsafety.activity.PoiSearchActivity;

class PeripheryPoiSearchClickListener implements View.OnClickListener {
    final PeripheryCollectFoodActivity activity;
    
    PeripheryPoiSearchClickListener(PeripheryCollectFoodActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PoiSearchActivity.class);
        activity.startActivityForResult(intent, 1001);
    }
}
