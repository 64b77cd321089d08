/*
 * Click handler that opens the periphery search screen over the map, with no extras and no result
 * expected back.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;
import android.view.View;

class PeripheryOpenSearchClickListener implements View.OnClickListener {
    final PeripheryActivity activity;
    
    PeripheryOpenSearchClickListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PeripherySearchActivity.class);
        activity.startActivity(intent);
    }
}
