/*
 * Handles a failed load-more request for the uploaded-report list. After the base handler runs, it
 * lowers the fragment's page by one and marks load-more as failed.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class UploadReportFailureAction extends ThrowableAction1 {
    final MyUploadReportFragment fragment;

    UploadReportFailureAction(MyUploadReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        MyUploadReportFragment myUploadReportFragment = this.fragment;
        myUploadReportFragment.page--;
        this.fragment.recyclerView.loadMoreFailed();
    }
}
