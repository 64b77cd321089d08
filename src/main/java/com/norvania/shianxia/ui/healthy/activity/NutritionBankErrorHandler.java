/*
 * Handles a failed nutrition bank load: the base ThrowableAction1 handling runs first, then the
 * loading layout switches to its error state.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class NutritionBankErrorHandler extends ThrowableAction1 {
    final HealthyNutritionBankActivity activity;

    NutritionBankErrorHandler(HealthyNutritionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable error) {
        super.call(error);
        activity.loadingLayout.showError();
    }
}
