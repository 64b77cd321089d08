/*
 * Back listener that finishes the user info activity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyUserInfoBackListener implements View.OnClickListener {
    private final MyUserInfoActivity activity;

    MyUserInfoBackListener(MyUserInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
