/*
 * Handles a failed first-page request by showing the loading layout's error view, where the retry
 * click can reload.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyUploadReportInitialErrorAction extends ThrowableAction1 {

    final MyUploadReportFragment fragment;

    MyUploadReportInitialErrorAction(MyUploadReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        fragment.loadingLayout.showError();
    }
}
