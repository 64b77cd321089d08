/*
 * Error handler for the survey load: after ThrowableAction1's shared handling, it switches the
 * activity's loading layout to its error state.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class SurveyLoadErrorAction extends ThrowableAction1 {
    SurveyLoadErrorAction(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        activity.loadingLayout.showError();
    }

    final HealthyDietPlanActivity activity;
}
