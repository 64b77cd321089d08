/*
 * After the base error handling runs, steps the activity's page counter back by one and tells the
 * recycler view that loading more failed.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyActivityErrorHandler extends ThrowableAction1 {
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
