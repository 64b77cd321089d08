/*
 * Handles a failed load-more request: it moves page back and marks the load as failed on the list.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class MyUploadProductLoadMoreErrorAction extends ThrowableAction1 {

    final MyUploadProductFragment fragment;

    MyUploadProductLoadMoreErrorAction(MyUploadProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);

        // Example: page was raised from 2 to 3 before the failed request. This returns it to 2, so
        // the next loadNextPage asks for 3 again.
        fragment.page--;
        fragment.recyclerView.loadMoreFailed();
    }
}
