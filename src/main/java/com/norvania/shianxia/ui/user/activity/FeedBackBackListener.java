/*
 * Back listener that finishes the feedback activity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {
    private final FeedBackActivity activity;

    FeedBackBackListener(FeedBackActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
