package com.norvania.calib.activity;

import android.view.View;

import java.util.Date;

/**
 * Date-picker callback that writes the chosen date, formatted by the activity, into the end-time
 * field.
 */
class CAListEndDatePickListener implements c.a.a.h.b_2 {

    final CAListActivity activity;

    CAListEndDatePickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date, View v) {
        activity.endTimeView.setText(activity.getFormattedDate(date));
    }
}
