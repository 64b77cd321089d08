package com.norvania.shianxia.ui.healthy.view;

import android.app.Activity;
import android.view.View;

/**
 * Birthday picker shown inline: a DateWheelView for year, month and day (mode 0), from a start
 * date up to today.
 */
public class BirthdayPicker {

    private final DateWheelView wheelView;
    private int visibleItemCount = 3;

    public BirthdayPicker(Activity activity, int mode) {
        wheelView = new DateWheelView(activity);
    }

    public void setStartDate(int year, int month, int day) {
        wheelView.setStartDate(year, month, day);
    }

    public void setSelectedDate(int year, int month, int day) {
        wheelView.setDate(year, month, day);
    }

    /**
     * Rows the wheels show; each wheel is given the height of that many rows.
     */
    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setOnDateChangeListener(DateWheelView.OnDateSelectedListener listener) {
        wheelView.setOnDateSelectedListener(listener);
    }

    public View getView() {
        float density = wheelView.getResources().getDisplayMetrics().density;
        wheelView.setMinimumHeight((int) (visibleItemCount * 48 * density));
        return wheelView;
    }

    public String getYear() {
        return wheelView.getYear();
    }

    public String getMonth() {
        return wheelView.getMonth();
    }

    public String getDay() {
        return wheelView.getDay();
    }
}
