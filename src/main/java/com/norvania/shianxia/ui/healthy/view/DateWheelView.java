/*
 * Builds a three-wheel date picker from NumberPicker widgets laid out in equal-width columns. Each
 * change to the year or month wheel reruns updateRanges, which narrows the month and day bounds to
 * the window between the start date and the day the view was created. The listener is then given
 * the new value, with its index counted from the wheel's minimum. setStartDate and setDate go
 * through the same range logic, so the bounds are always rebuilt from the current wheel values.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Three wheels side by side for year, month and day. The day wheel follows the length of the
 * picked month; no date after today can be picked.
 */
public class DateWheelView extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private int startYear = 1970;
    private int startMonth = 1;
    private int startDay = 1;
    /**
     * Captured once in the constructor, so the end date is the day the view was built; a view kept
     * open past midnight still ends on the earlier day.
     */
    private final int endYear;
    private final int endMonth;
    private final int endDay;
    private OnDateSelectedListener listener;

    public DateWheelView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        endYear = today.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added to get the 1-12 value the month wheel
        // uses.
        endMonth = today.get(Calendar.MONTH) + 1;
        endDay = today.get(Calendar.DAY_OF_MONTH);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Bounds are rebuilt before the listener runs, so a year change that shortens the
                // month or day range is already applied when getMonth and getDay are read. Index
                // example: with start year 1970, picking 1990 reports index 20.
                updateRanges();
                if (listener != null) {
                    listener.onYearPicked(newVal - yearWheel.getMinValue(), getYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
                if (listener != null) {
                    listener.onMonthPicked(newVal - monthWheel.getMinValue(), getMonth());
                }
            }
        });
        // The day never affects another wheel's range, so this listener does not call
        // updateRanges.
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onDayPicked(newVal - dayWheel.getMinValue(), getDay());
                }
            }
        });
        // Starts on today's date, the latest one the wheels allow.
        setDate(endYear, endMonth, endDay);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus, so
        // values change by scrolling rather than typing.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 splits the row into three equal columns.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setStartDate(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        updateRanges();
    }

    /**
     * Selects the date, kept inside the start date and today.
     */
    public void setDate(int year, int month, int day) {
        // Steps run in dependency order. The year is set first, then updateRanges fixes the month
        // bounds for that year. The month is set, and updateRanges runs again so the day bounds
        // match that month before the day is set. Without the middle call, the day would be
        // checked against the previous month's length.
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(year);
        updateRanges();
        monthWheel.setValue(month);
        updateRanges();
        dayWheel.setValue(day);
    }

    /** Recomputes the month and day bounds for the picked year and month. */
    private void updateRanges() {
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        int year = yearWheel.getValue();
        // Example: with start year 1990, start month 5 and start day 10, picking 1990 limits
        // months to 5-12 and, in month 5, days to 10-31. Any later year offers months from 1.
        monthWheel.setMinValue(year == startYear ? startMonth : 1);
        monthWheel.setMaxValue(year == endYear ? endMonth : 12);
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The calendar is cleared and set to day 1 of the month (0-based here), so
        // getActualMaximum gives that month's length: February gives 29 in a leap year and 28
        // otherwise.
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setMinValue(year == startYear && month == startMonth ? startDay : 1);
        // In the current month the last day is today, so on day 15 of a 30-day month the wheel
        // stops at 15; Math.min keeps the bound within the month's length.
        dayWheel.setMaxValue(year == endYear && month == endMonth ? Math.min(endDay, days) : days);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public String getYear() {
        return String.valueOf(yearWheel.getValue());
    }

    /** Two digits, e.g. "03". */
    public String getMonth() {
        return twoDigits(monthWheel.getValue());
    }

    /** Two digits, e.g. "09". */
    public String getDay() {
        return twoDigits(dayWheel.getValue());
    }

    private static String twoDigits(int value) {
        // Pads single digits: 3 becomes 03, while 12 stays 12.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Each callback gets the raw offset from the wheel's minimum plus the formatted value. For
     * months the offset shifts when the minimum changes: month 6 is index 5 in a normal year but
     * index 1 in a start year that begins at month 5.
     */
    public interface OnDateSelectedListener {
        void onYearPicked(int index, String year);

        void onMonthPicked(int index, String month);

        void onDayPicked(int index, String day);
    }
}
