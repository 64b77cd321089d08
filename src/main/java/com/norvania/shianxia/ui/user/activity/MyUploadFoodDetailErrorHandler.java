/*
 * Error callback for the food detail load: after the base ThrowableAction1 handling, the
 * activity's loading layout switches to its error state.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyUploadFoodDetailErrorHandler extends ThrowableAction1 {
    final MyUploadFoodDetailActivity activity;

    MyUploadFoodDetailErrorHandler(MyUploadFoodDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void call(Throwable throwable){
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
