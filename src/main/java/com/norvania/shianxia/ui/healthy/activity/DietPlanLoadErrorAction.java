/*
 * Error handler for the diet plan request: it first runs the shared ThrowableAction1 handling,
 * then dismisses the LoadingDialog.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class DietPlanLoadErrorAction extends ThrowableAction1 {
    DietPlanLoadErrorAction(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }

    final HealthyDietPlanActivity activity;
}
