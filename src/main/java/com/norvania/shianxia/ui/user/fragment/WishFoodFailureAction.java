/*
 * Handles a failed load-more request for the food wish list. After the base handler runs, it
 * lowers the fragment's page by one and marks load-more as failed.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class WishFoodFailureAction extends ThrowableAction1 {
    final MyWishFoodFragment fragment;

    WishFoodFailureAction(MyWishFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        MyWishFoodFragment myWishFoodFragment = this.fragment;
        myWishFoodFragment.page--;
        this.fragment.recyclerView.loadMoreFailed();
    }
}
