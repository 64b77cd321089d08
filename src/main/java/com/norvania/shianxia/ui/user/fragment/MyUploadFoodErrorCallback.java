/*
 * Handles a failed load of the uploaded-food list: after the base ThrowableAction1 handling runs,
 * it reports the failure on one of two fragment views. The views are chosen by the refresh flag
 * given at construction.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyUploadFoodErrorCallback extends ThrowableAction1 {
    final MyUploadFoodFragment fragment;
    final boolean refresh;

    MyUploadFoodErrorCallback(MyUploadFoodFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        // When refresh is true the failure replaces the loading layout with its error state.
        // Otherwise only the list's pull-to-refresh is ended as failed.
        if (refresh) {
            fragment.loadingLayout.showError();
        } else {
            fragment.recyclerView.refreshFailed();
        }
    }
}
