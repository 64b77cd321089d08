/*
 * Click listener that opens PoiSearchActivity with startActivityForResult. The chosen result comes
 * back to FoodGatherTheWishActivity's onActivityResult under request code 1.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.view.View;

class FoodGatherPoiClick implements View.OnClickListener {

    final FoodGatherTheWishActivity activity;

    FoodGatherPoiClick(FoodGatherTheWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PoiSearchActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
