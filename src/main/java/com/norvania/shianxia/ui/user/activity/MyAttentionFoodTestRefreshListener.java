/*
 * Click listener that reloads the first page with first set to true, so the result drives the
 * loading layout states.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyAttentionFoodTestRefreshListener implements View.OnClickListener {
    private final MyAttentionFoodTestListActivity activity;

    MyAttentionFoodTestRefreshListener(MyAttentionFoodTestListActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.loadFirstPage(true);
    }
}
