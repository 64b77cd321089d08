package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyQuestionLoadErrorHandler extends ThrowableAction1 {

    final MyQuestionActivity activity;
    final boolean first;

    MyQuestionLoadErrorHandler(MyQuestionActivity activity, boolean first) {
        this.activity = activity;
        this.first = first;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        // A failed first load or retry shows the error view. A failed pull-to-refresh closes the
        // header and leaves pageIndex unchanged.
        if (first) {
            activity.loadingLayout.showError();
        } else {
            activity.recyclerView.refreshFailed();
        }
    }
}
