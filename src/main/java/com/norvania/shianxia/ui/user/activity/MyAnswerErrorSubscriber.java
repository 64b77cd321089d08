/*
 * Handles a failed load-more for MyAnswerActivity after the base error handling. It steps the
 * activity's page counter back by one and marks the list's load-more as failed.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyAnswerErrorSubscriber extends ThrowableAction1 {
    final MyAnswerActivity activity;

    MyAnswerErrorSubscriber(MyAnswerActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        MyAnswerActivity current = this.activity;
        --current.page;
        this.activity.recyclerView.loadMoreFailed();
    }
}
