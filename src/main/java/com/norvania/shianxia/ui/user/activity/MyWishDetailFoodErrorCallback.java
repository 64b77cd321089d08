/*
 * Handles a failed wish-detail load for MyWishDetailFoodActivity by running the base
 * ThrowableAction1 handling first, then showing the activity's loading-layout error state.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyWishDetailFoodErrorCallback extends ThrowableAction1 {

    final MyWishDetailFoodActivity activity;

    MyWishDetailFoodErrorCallback(MyWishDetailFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
