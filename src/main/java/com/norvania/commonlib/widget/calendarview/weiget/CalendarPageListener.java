/*
 * Reacts to a month page being selected in the calendar pager. It refreshes that page through the
 * calendar view and records it as the current position. When a month-change listener is set, it
 * also reports the page's year and month, computed by offsetting from the start date, together
 * with a day taken from index 1 of lastClickDate.
 */
package com.norvania.commonlib.widget.calendarview.weiget;

import android.support.v4.view.ViewPager;

import ui.calendar.util.CalendarDataUtils;

class CalendarPageListener extends ViewPager.SimpleOnPageChangeListener {

    final CalendarView calendarView;

    CalendarPageListener(CalendarView calendarview) {
        calendarView = calendarview;
    }

    @Override
    public void onPageSelected(int position) {
        calendarView.refreshMonthView(position);
        calendarView.currentPosition = position;
        if (calendarView.pagerChangeListener != null) {
            int array[] = CalendarDataUtils.getYearMonthOffset(position, calendarView.startDate[0], calendarView.startDate[1]);
            int[] pageDate = new int[3];
            pageDate[0] = array[0];
            pageDate[1] = array[1];
            pageDate[2] = calendarView.lastClickDate[1];
            calendarView.pagerChangeListener.onMonthChanged(pageDate);
        }
    }
}
