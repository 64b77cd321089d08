/*
 * Click handler that closes the supermarket detail screen by finishing its activity.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class SuperMarketDetailCloseClickListener implements View.OnClickListener {
    final SuperMarketDetailActivity activity;
    
    SuperMarketDetailCloseClickListener(SuperMarketDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
