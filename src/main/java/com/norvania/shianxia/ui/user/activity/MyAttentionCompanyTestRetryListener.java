/*
 * Retry listener that asks the activity to load the company food list again when clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyAttentionCompanyTestRetryListener implements View.OnClickListener {
    private final MyAttentionCompanyTestListActivity activity;

    MyAttentionCompanyTestRetryListener(MyAttentionCompanyTestListActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.loadFoodList();
    }
}
