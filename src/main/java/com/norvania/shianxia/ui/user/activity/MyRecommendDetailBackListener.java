/*
 * Closes the owning MyRecommendDetailActivity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyRecommendDetailBackListener implements View.OnClickListener {
    final MyRecommendDetailActivity activity;

    MyRecommendDetailBackListener(MyRecommendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
