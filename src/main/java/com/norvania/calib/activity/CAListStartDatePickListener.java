package com.norvania.calib.activity;

import android.view.View;

import java.util.Date;

/**
 * Date-picker callback that writes the chosen date, formatted by the activity, into the start-time
 * field.
 */
class CAListStartDatePickListener implements c.a.a.h.b_2 {

    final CAListActivity activity;

    CAListStartDatePickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date, View v) {
        activity.startTimeView.setText(activity.getFormattedDate(date));
    }
}
