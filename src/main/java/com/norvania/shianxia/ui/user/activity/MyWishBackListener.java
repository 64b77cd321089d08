/*
 * Click listener that finishes MyWishActivity, closing that screen wherever the listener is
 * attached.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyWishBackListener implements View.OnClickListener {

    final MyWishActivity activity;

    MyWishBackListener(MyWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
