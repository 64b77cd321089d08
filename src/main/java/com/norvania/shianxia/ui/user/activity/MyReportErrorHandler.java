package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ErrorAction;

class MyReportErrorHandler extends ErrorAction {
    final MyReportActivity activity;

    MyReportErrorHandler(MyReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Throwable t) {
        super.call(t);

        activity.loadingLayout.showError();
    }
}
