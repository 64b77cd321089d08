package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ErrorAction;

class MyScoreRefreshErrorSubscriber extends ErrorAction {
    final MyScoreActivity activity;

    MyScoreRefreshErrorSubscriber(MyScoreActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        // Replaces the whole screen with the error view, unlike the load-more error path.
        super.call(throwable);
        this.activity.loadingLayout.showError();
    }
}
