/*
 * Closes the owning MyWishDetailFoodActivity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyWishDetailFoodBackListener implements View.OnClickListener {
    final MyWishDetailFoodActivity activity;

    MyWishDetailFoodBackListener(MyWishDetailFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
