package com.norvania.shianxia.ui.main.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class CollectRefreshErrorCallback extends ThrowableAction1 {

    private final HomeFragment_2 fragment;
    private final boolean refresh;

    CollectRefreshErrorCallback(HomeFragment_2 fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        // Keeps ThrowableAction1's handling, then fails the pull indicator or shows the error page,
        // depending on how the load started.
        super.call(throwable);
        if (refresh) {
            fragment.recyclerView.refreshFailed();
        } else {
            fragment.loadingLayout.showError();
        }
    }

}
