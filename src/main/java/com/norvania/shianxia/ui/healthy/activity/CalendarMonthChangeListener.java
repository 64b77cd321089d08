/*
 * Keeps HealthyDietPlanActivity's title in step with the calendar page: on each month change it
 * writes year[0] and year[1] with their fixed suffix characters, and leaves selectedDate alone.
 */
package com.norvania.shianxia.ui.healthy.activity;

import ui.calendar.listener.MonthChangeListener;

class CalendarMonthChangeListener implements MonthChangeListener {
    CalendarMonthChangeListener(HealthyDietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthChanged(int year[]) {
        activity.titleView.setText((new StringBuilder()).append(year[0]).append("\u5E74").append(year[1]).append("\u6708").toString());
    }

    final HealthyDietPlanActivity activity;
}
