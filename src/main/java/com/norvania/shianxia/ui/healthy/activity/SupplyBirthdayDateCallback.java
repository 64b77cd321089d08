/*
 * Mirrors each date wheel pick into the birthday screen. The picked year, month or day string is
 * written to yearView, monthView or dayView, and the index is not used.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.ui.healthy.view.DateWheelView;

class SupplyBirthdayDateCallback implements DateWheelView.OnDateSelectedListener {
    final HealthySupplyBirthdayActivity activity;

    SupplyBirthdayDateCallback(HealthySupplyBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYearPicked(int index, String year) {
        activity.yearView.setText(year);
    }

    @Override
    public void onMonthPicked(int index, String month) {
        activity.monthView.setText(month);
    }

    @Override
    public void onDayPicked(int index, String day) {
        activity.dayView.setText(day);
    }
}
