/*
 * Click listener that only asks the activity to show its birthday picker; it keeps no state and
 * ignores which view was clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class ConsummateUserInfoClickListener implements View.OnClickListener {
    private final ConsummateUserInfoActivity activity;

    ConsummateUserInfoClickListener(ConsummateUserInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        //弹出出生日期选择
        activity.showBirthdayPicker();
    }
}
