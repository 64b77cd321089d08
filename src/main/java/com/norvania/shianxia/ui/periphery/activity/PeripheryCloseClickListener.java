/*
 * Click handler that finishes the periphery map activity and returns to the previous screen.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class PeripheryCloseClickListener implements View.OnClickListener {
    final PeripheryActivity activity;
    
    PeripheryCloseClickListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
