/*
 * Click handler that reloads the food wish list through the fragment's loadPage(true); the clicked
 * view is ignored.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.view.View;

class WishFoodRetryClickListener implements View.OnClickListener {
    final MyWishFoodFragment fragment;

    WishFoodRetryClickListener(MyWishFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.loadPage(true);
    }
}
