/*
 * Error callback holding an ExposureActivity. Its call method passes the throwable to
 * ThrowableAction1's own handling and adds no step of its own.
 */
package com.norvania.shianxia.ui.exposure.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class ExposureErrorCallback extends ThrowableAction1 {

    final ExposureActivity activity;

    ExposureErrorCallback(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
