/*
 * Failure handler for a load-more request in MyUploadFoodFragment.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyUploadFoodLoadMoreErrorCallback extends ThrowableAction1 {

    final MyUploadFoodFragment fragment;

    MyUploadFoodLoadMoreErrorCallback(MyUploadFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);

        // Reverses the page++ done in loadNextPage before the request, so loading more again asks
        // for the same page.
        fragment.page--;
        fragment.recyclerView.loadMoreFailed();
    }
}
