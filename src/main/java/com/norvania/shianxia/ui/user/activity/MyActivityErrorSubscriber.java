/*
 * Handles a failed MyActivityActivity list request once the base ThrowableAction1 handling has
 * run. A full refresh switches the loading layout to its error state, and a pull-to-refresh marks
 * the list's refresh as failed.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyActivityErrorSubscriber extends ThrowableAction1 {
    final MyActivityActivity activity;
    final boolean isRefresh;

    MyActivityErrorSubscriber(MyActivityActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        if (this.isRefresh) {
            this.activity.loadingLayout.showError();
        } else {
            this.activity.recyclerView.refreshFailed();
        }

    }
}
