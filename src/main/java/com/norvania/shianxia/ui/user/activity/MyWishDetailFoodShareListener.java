/*
 * Click handler that calls loadDetail on the food wish-detail activity, passing that activity's
 * wishId.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyWishDetailFoodShareListener implements View.OnClickListener {
    final MyWishDetailFoodActivity activity;

    MyWishDetailFoodShareListener(MyWishDetailFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadDetail(activity.wishId);
    }
}
