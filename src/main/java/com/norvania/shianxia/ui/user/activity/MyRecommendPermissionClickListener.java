/*
 * Calls loadData on the recommendation activity again when the attached view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyRecommendPermissionClickListener implements View.OnClickListener {
    final MyRecommendActivity activity;

    MyRecommendPermissionClickListener(MyRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
