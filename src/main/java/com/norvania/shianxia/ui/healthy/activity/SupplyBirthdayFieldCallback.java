/*
 * Copies each date wheel selection into the birthday screen's labels: year to yearView, month to
 * monthView, day to dayView. It uses the picked string and ignores its index.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.shianxia.ui.healthy.view.DateWheelView;

class SupplyBirthdayFieldCallback implements DateWheelView.OnDateSelectedListener {
    final HealthySupplyBirthdayActivity activity;

    SupplyBirthdayFieldCallback(HealthySupplyBirthdayActivity activity) {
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
