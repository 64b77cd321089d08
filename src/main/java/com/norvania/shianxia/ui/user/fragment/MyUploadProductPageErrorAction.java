/*
 * Handles a failed loadPage request. It leaves page, totalPages and cursor as they were.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyUploadProductPageErrorAction extends ThrowableAction1 {

    final MyUploadProductFragment fragment;
    /**
     * Holds the isRetry value from loadPage. When true, the error view is shown again; when false,
     * only the refresh indicator is marked as failed.
     */
    final boolean refresh;

    MyUploadProductPageErrorAction(MyUploadProductFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        if (refresh) {
            fragment.loadingLayout.showError();
        } else {
            fragment.recyclerView.refreshFailed();
        }
    }
}
