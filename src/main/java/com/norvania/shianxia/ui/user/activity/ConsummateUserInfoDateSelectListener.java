/*
 * Receives the date chosen in the picker and writes it, formatted by the activity's static
 * formatDateFor, into the activity's birthday text view.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

import java.util.Date;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

class ConsummateUserInfoDateSelectListener implements OnTimeSelectListener {

    private final ConsummateUserInfoActivity activity;

    ConsummateUserInfoDateSelectListener(ConsummateUserInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.birthdayView.setText(ConsummateUserInfoActivity.formatDateFor(activity, date));
    }
}
