/*
 * Error handler for loading a product page. It moves the activity's page counter back by one and
 * marks the load-more as failed.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class SuperMarketDetailLoadErrorAction extends ThrowableAction1 {
    final SuperMarketDetailActivity activity;
    
    SuperMarketDetailLoadErrorAction(SuperMarketDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void call(Throwable throwable) {
        activity.page--;
        activity.recyclerView.loadMoreFailed();
    }
}
