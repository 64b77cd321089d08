/*
 * Runs the base ThrowableAction1 handling on a failed score request, then switches
 * MyScoreActivity's loading layout to its error state.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyScoreRefreshErrorSubscriber extends ThrowableAction1 {
    final MyScoreActivity activity;

    MyScoreRefreshErrorSubscriber(MyScoreActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        this.activity.loadingLayout.showError();
    }
}
