package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.net.retrofit.RetrofitErrorAction;

class AddMealErrorCallback extends RetrofitErrorAction {

    final HealthyAddMealActivity activity;

    AddMealErrorCallback(HealthyAddMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        // Keeps the base error handling, then swaps the loading layout to its error state.
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
