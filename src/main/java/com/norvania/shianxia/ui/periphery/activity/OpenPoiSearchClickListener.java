/*
 * Opens PoiSearchActivity to pick the unit's location, passing a title extra. Request code 1001
 * identifies this result when it comes back to PeripheryCollectUnitActivity.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.foodsafety.activity.PoiSearchActivity;

class OpenPoiSearchClickListener implements View.OnClickListener {

    final PeripheryCollectUnitActivity activity;

    OpenPoiSearchClickListener(PeripheryCollectUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PoiSearchActivity.class);
        intent.putExtra("title", "单位地点");
        activity.startActivityForResult(intent, 1001);
    }
}
