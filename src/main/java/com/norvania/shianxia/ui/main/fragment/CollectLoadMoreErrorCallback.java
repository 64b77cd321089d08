/*
 * On a failed load-more request, keeps ThrowableAction1's handling and then puts the list's
 * load-more footer into its failed state.
 */
package com.norvania.shianxia.ui.main.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class CollectLoadMoreErrorCallback extends ThrowableAction1 {

    private final HomeFragment_2 fragment;

    CollectLoadMoreErrorCallback(HomeFragment_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        fragment.recyclerView.loadMoreFailed();
    }

}
