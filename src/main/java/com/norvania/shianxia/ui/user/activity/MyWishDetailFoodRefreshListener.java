/*
 * Click handler that calls shareWish on the food wish-detail activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyWishDetailFoodRefreshListener implements View.OnClickListener {
    final MyWishDetailFoodActivity activity;

    MyWishDetailFoodRefreshListener(MyWishDetailFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareWish();
    }
}
