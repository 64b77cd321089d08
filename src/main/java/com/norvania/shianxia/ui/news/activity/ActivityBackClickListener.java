/*
 * Click listener that closes the owning ActivityListActivity by calling finish on it when the back
 * control is tapped.
 */
package com.norvania.shianxia.ui.news.activity;

import android.view.View;

class ActivityBackClickListener implements View.OnClickListener {
    final ActivityListActivity activity;

    ActivityBackClickListener(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
