/*
 * Handles a failed request on the add-meal screen: runs the parent's throwable handling, then puts
 * the screen's loading layout into its error state.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class AddMealErrorCallback extends ThrowableAction1 {

    final HealthyAddMealActivity activity;

    AddMealErrorCallback(HealthyAddMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
