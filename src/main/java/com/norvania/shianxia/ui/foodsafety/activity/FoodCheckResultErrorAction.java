package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.retrofit.ErrorAction;

/**
 * Error handler for the food check result screen.
 */
class FoodCheckResultErrorAction extends ErrorAction {
    final FoodCheckResultActivity activity;

    FoodCheckResultErrorAction(FoodCheckResultActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        // Leaves the screen state unchanged; all handling is in the base ErrorAction.
        super.call(throwable);
    }
}
