/*
 * Click handler that reloads the recommendation detail by calling loadDetail on the activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyRecommendDetailRefreshListener implements View.OnClickListener {
    final MyRecommendDetailActivity activity;

    MyRecommendDetailRefreshListener(MyRecommendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadDetail();
    }
}
