/*
 * Calls shareWish on the wish detail activity when the attached view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyWishDetailPermissionClickListener implements View.OnClickListener {
    final MyWishDetailBusinessActivity activity;

    MyWishDetailPermissionClickListener(MyWishDetailBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareWish();
    }
}
