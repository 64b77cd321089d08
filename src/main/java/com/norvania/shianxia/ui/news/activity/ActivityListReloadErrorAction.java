/*
 * Error handler paired with ActivityListRefreshedAction. After the base handling, a full reload
 * shows the loading layout's error state, while a pull-to-refresh only marks the pull indicator as
 * failed.
 */
package com.norvania.shianxia.ui.news.activity;

class ActivityListReloadErrorAction extends com.norvania.commonlib.net.retrofit.ThrowableAction1 {
    final ActivityListActivity activity;
    final boolean refresh;

    ActivityListReloadErrorAction(ActivityListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        if (refresh) {
            activity.loadingLayout.showError();
        } else {
            activity.recyclerView.refreshFailed();
        }
    }
}
