/*
 * Handles a failed load-more for MyScoreActivity after the base error handling. It steps pageIndex
 * back by one and marks the list's load-more as failed.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyScoreErrorSubscriber extends ThrowableAction1 {
    final MyScoreActivity activity;

    MyScoreErrorSubscriber(MyScoreActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        MyScoreActivity current = this.activity;
        --current.pageIndex;
        this.activity.recyclerView.loadMoreFailed();
    }
}
