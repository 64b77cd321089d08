package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ErrorAction;

class MyRecommendErrorHandler extends ErrorAction {
    final MyRecommendActivity activity;

    MyRecommendErrorHandler(MyRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Throwable t) {
        super.call(t);

        activity.loadingLayout.showError();
    }
}
