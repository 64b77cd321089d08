/*
 * Fills the start-time field with the date picked in the time picker, after the activity's helper
 * formats it.
 */
package com.norvania.calib.activity;

import android.view.View;

import java.util.Date;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

class CAListStartDatePickListener implements OnTimeSelectListener {

    final CAListActivity activity;

    CAListStartDatePickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The formatted text is what the search listener later reads to build the start-time chip.
        activity.startTimeView.setText(CAListActivity.access$2800(activity, date));
    }
}
