/*
 * Handles a failed first-page load for the business wish list. The base ThrowableAction1 handling
 * runs first, then the loading layout switches to its error view.
 */
package com.norvania.shianxia.ui.user.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class WishBusinessFirstPageErrorAction extends ThrowableAction1 {
    final MyWishBusinessFragment fragment;

    WishBusinessFirstPageErrorAction(MyWishBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        this.fragment.loadingLayout.showError();
    }
}
