/*
 * Error handler for a next-page request of the activity list. After the base handling, it steps
 * currentPage back and marks load-more as failed.
 */
package com.norvania.shianxia.ui.news.activity;

class ActivityListErrorAction extends com.norvania.commonlib.net.retrofit.ThrowableAction1 {
    final ActivityListActivity activity;

    ActivityListErrorAction(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.currentPage--;
        activity.recyclerView.loadMoreFailed();
    }
}
