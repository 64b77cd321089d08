/*
 * Click handler that reloads the business wish list through the fragment's loadPage(true); the
 * clicked view is ignored.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.view.View;

class WishBusinessRetryClickListener implements View.OnClickListener {
    final MyWishBusinessFragment fragment;

    WishBusinessRetryClickListener(MyWishBusinessFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.loadPage(true);
    }
}
