/*
 * Error handler for the first load of the activity list. After the base handling, it switches the
 * loading layout to its error state.
 */
package com.norvania.shianxia.ui.news.activity;

class ActivityListLoadErrorAction extends com.norvania.commonlib.net.retrofit.ThrowableAction1 {
    final ActivityListActivity activity;

    ActivityListLoadErrorAction(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.loadingLayout.showError();
    }
}
