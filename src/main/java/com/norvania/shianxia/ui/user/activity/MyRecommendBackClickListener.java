/*
 * Closes the recommendation screen by finishing its activity when the back view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyRecommendBackClickListener implements View.OnClickListener {
    final MyRecommendActivity activity;

    MyRecommendBackClickListener(MyRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
