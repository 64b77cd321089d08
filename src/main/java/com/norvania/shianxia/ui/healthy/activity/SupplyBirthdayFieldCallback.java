package com.norvania.shianxia.ui.healthy.activity;

import core.support.base.ui.widget.picker.wheel.DateWheelView;

/**
 * Wheel listener with the same field updates as SupplyBirthdayDateCallback: each picked date part
 * goes into a text view.
 */
class SupplyBirthdayFieldCallback implements DateWheelView.OnDateSelectedListener {
    final HealthySupplyBirthdayActivity activity;

    SupplyBirthdayFieldCallback(HealthySupplyBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYearPicked(int index, String year) {
        activity.dayView.setText(year);
    }

    @Override
    public void onMonthPicked(int index, String month) {
        activity.monthView.setText(month);
    }

    @Override
    public void onDayPicked(int index, String day) {
        activity.yearView.setText(day);
    }
}
