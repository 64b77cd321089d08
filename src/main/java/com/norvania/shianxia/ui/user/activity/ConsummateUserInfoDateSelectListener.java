package com.norvania.shianxia.ui.user.activity;

import android.view.View;

import java.util.Date;

import picker.DatePickerView;

class ConsummateUserInfoDateSelectListener implements DatePickerView.OnDateSelectListener {

    private final ConsummateUserInfoActivity activity;

    ConsummateUserInfoDateSelectListener(ConsummateUserInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void onDateSelect(Date date, View v) {
        // Shows the picked date through the activity's formatDate; the view argument is not used.
        activity.birthdayView.setText(activity.formatDate(date));
    }
}
