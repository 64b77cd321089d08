/*
 * Collect button on the supermarket detail screen. The activity's collected flag chooses the
 * action: cancel the existing collect if it is set, or add one if it is not.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class SuperMarketDetailCollectClickListener implements View.OnClickListener {
    final SuperMarketDetailActivity activity;
    
    SuperMarketDetailCollectClickListener(SuperMarketDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if(activity.collected) {
            activity.cancelCollect();
        } else {
            activity.addCollect();
        }
    }
}
