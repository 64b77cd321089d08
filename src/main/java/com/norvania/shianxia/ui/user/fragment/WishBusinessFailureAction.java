/*
 * Handles a failed load-more request for the business wish list. After the base handler runs, it
 * lowers the fragment's page by one and marks load-more as failed.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class WishBusinessFailureAction extends ThrowableAction1 {
    final MyWishBusinessFragment fragment;

    WishBusinessFailureAction(MyWishBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        MyWishBusinessFragment myWishBusinessFragment = this.fragment;
        myWishBusinessFragment.page--;
        this.fragment.recyclerView.loadMoreFailed();
    }
}
