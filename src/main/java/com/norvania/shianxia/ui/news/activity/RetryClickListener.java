/*
 * Click listener that reloads the activity list from the start by calling refresh with true, the
 * full-reload path.
 */
package com.norvania.shianxia.ui.news.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ActivityListActivity activity;

    RetryClickListener(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refresh(true);
    }
}
