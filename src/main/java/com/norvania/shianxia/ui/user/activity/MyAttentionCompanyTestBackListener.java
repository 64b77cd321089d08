/*
 * Back listener that finishes the company test list activity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyAttentionCompanyTestBackListener implements View.OnClickListener {
    private final MyAttentionCompanyTestListActivity activity;

    MyAttentionCompanyTestBackListener(MyAttentionCompanyTestListActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
