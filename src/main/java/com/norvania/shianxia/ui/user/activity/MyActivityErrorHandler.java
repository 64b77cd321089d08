package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ErrorAction;

class MyActivityErrorHandler extends ErrorAction {
    final MyActivityActivity activity;

    MyActivityErrorHandler(MyActivityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Throwable t) {
        super.call(t);
        activity.page--;
        activity.recyclerView.loadMoreFailed();
    }
}
