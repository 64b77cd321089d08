package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyQuestionLoadErrorHandler extends ThrowableAction1 {

    final MyQuestionActivity activity;
    final boolean refresh;

    MyQuestionLoadErrorHandler(MyQuestionActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        // A failed refresh shows the error view. A failed pull-to-refresh closes the header and
        // leaves pageIndex unchanged.
        if (refresh) {
            activity.loadingLayout.showError();
        } else {
            activity.recyclerView.refreshFailed();
        }
    }
}
