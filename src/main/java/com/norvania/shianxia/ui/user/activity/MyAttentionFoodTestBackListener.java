/*
 * Back listener that finishes the food test list activity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyAttentionFoodTestBackListener implements View.OnClickListener {
    private final MyAttentionFoodTestListActivity activity;

    MyAttentionFoodTestBackListener(MyAttentionFoodTestListActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
