/*
 * Runs ThrowableAction1's own handling first, then puts the type screen's loading layout into its
 * error state.
 */
package com.norvania.shianxia.ui.exposure.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class TypeErrorCallback extends ThrowableAction1 {

    final ExposureTypeActivity activity;

    TypeErrorCallback(ExposureTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.loadingLayout.showError();
    }

}
