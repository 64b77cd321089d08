/*
 * Handles a tap on one day cell of a month view, branching on the day's type. Type 1 days either
 * toggle in the month view's chosen-day set (in multi-choose mode) or become the single
 * highlighted day. Type 0 and type 2 days page the calendar back or forward. The owning calendar
 * view is found as the month view's parent and supplies both listeners.
 */
package com.norvania.commonlib.widget.calendarview.weiget;

import android.view.View;

import ui.calendar.listener.DateClickListener;
import ui.calendar.listener.DateSelectListener;

import com.norvania.commonlib.widget.calendarview.bean.DateBean;

class DayClickListener implements View.OnClickListener {
    final MonthView monthView;
    final DateBean dateBean;
    DayClickListener(MonthView monthview, DateBean datebean)
    {
        monthView = monthview;
        dateBean = datebean;
    }

    @Override
    public void onClick(View view) {
        int j = 0;
        // Day of month from the solar date array, used as the key in chooseDays and passed on to
        // the calendar view.
        int i = dateBean.getSolar()[2];
        CalendarView calendarView = (CalendarView)monthView.getParent();
        DateSelectListener dateSelectListener = calendarView.getSingleChooseListener();
        DateClickListener dateClickListener = calendarView.getMultiChooseListener();
        if (dateBean.getType() == 1) {
            boolean flag;
            // Multi-choose applies only when the choose type is 1 and a multi listener exists;
            // otherwise the tap falls through to single selection below.
            if ( monthView.attrsBean.getChooseType() == 1 && dateClickListener != null) {
                // A day already chosen is recoloured with state 0 and removed; otherwise it is
                // coloured with state 1 and added. flag reports which of the two happened.
                if (monthView.chooseDays.contains(i)) {
                    monthView.setDayColor(view, j);
                    monthView.chooseDays.remove(i);
                    flag = false;
                } else {
                    monthView.setDayColor(view, 1);
                    monthView.chooseDays.add(i);
                    flag = true;
                }
                calendarView.setChooseDay(i, flag, -1);
                dateClickListener.onDateClick(view, dateBean, flag);
                return;
            }
            calendarView.setLastClickDay(i);
            // Only one day stays highlighted: the previously clicked view is reset to state 0
            // before the new one is marked with state 1.
            if (monthView.lastClickedView != null) {
                monthView.setDayColor(monthView.lastClickedView, j);
            }
            monthView.setDayColor(view, 1);
            monthView.lastClickedView = view;
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelected(view, dateBean);
                return;
            }
        } else {
            if (dateBean.getType() == 0) {
                // With switch-choose on, the tapped day is also stored as the last clicked day
                // before the calendar pages back.
                if (monthView.attrsBean.isSwitchChoose()) {
                    calendarView.setLastClickDay(i);
                }
                calendarView.lastMonth();
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(view, dateBean);
                    return;
                }
            } else {
                if (dateBean.getType() == 2) {
                    if (monthView.attrsBean.isSwitchChoose()) {
                        calendarView.setLastClickDay(i);
                    }
                    calendarView.nextMonth();
                    if (dateSelectListener != null) {
                        dateSelectListener.onDateSelected(view, dateBean);
                        return;
                    }
                }
            }
        }
    }
}
