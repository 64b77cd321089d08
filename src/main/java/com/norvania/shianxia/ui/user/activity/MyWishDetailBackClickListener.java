/*
 * Finishes the wish detail activity when the attached back view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyWishDetailBackClickListener implements View.OnClickListener {
    final MyWishDetailBusinessActivity activity;

    MyWishDetailBackClickListener(MyWishDetailBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
