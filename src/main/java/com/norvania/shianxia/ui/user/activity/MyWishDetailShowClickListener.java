/*
 * Reloads the wish detail, using the wishId currently stored on the activity, when the attached
 * view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyWishDetailShowClickListener implements View.OnClickListener {
    final MyWishDetailBusinessActivity activity;

    MyWishDetailShowClickListener(MyWishDetailBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail(activity.wishId);
    }
}
