/*
 * Error callback for loading the reporting organisations: after the base ThrowableAction1 handling
 * it switches the organisations screen's loading layout to its error state.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class ReportCheckOrgsErrorAction extends ThrowableAction1 {
    final ReportCheckOrgsActivity activity;

    ReportCheckOrgsErrorAction(ReportCheckOrgsActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        this.activity.loadingLayout.showError();
    }
}
