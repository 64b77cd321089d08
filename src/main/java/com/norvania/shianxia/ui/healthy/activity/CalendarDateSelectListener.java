/*
 * Handles a calendar date pick for HealthyDietPlanActivity. It stores the date on the activity and
 * shows that date's year and month in the title. It reloads the diet plan only when the date's
 * type is 1.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

import com.norvania.commonlib.widget.calendarview.bean.DateBean;

import ui.calendar.listener.DateSelectListener;

class CalendarDateSelectListener implements DateSelectListener {
    CalendarDateSelectListener(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(View view, DateBean date) {
        activity.selectedDate = date;
        activity.titleView.setText((new StringBuilder()).append(activity.selectedDate.getSolar()[0]).append("\u5E74").append(activity.selectedDate.getSolar()[1]).append("\u6708").toString());
        // Dates of any other type still update selectedDate and the title, but start no load.
        if (date.getType() == 1) {
            activity.loadDietPlan(date);
        }
    }

    final HealthyDietPlanActivity activity;
}
