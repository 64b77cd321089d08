/*
 * Supplies one MonthView per pager page and reuses views the pager has removed. instantiateItem
 * takes the oldest recycled view or builds a new one. It then computes the page's year and month
 * by offsetting from the start date and fills the view with that month's dates and day count.
 * destroyItem detaches the view and returns it to the pool. setAttrsBean and setDrawParams must be
 * called before the pager asks for pages, since every instantiated view reads them.
 */
package com.norvania.commonlib.widget.calendarview.weiget;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

import ui.calendar.listener.DayViewCreator;
import ui.calendar.util.CalendarDataUtils;
import ui.calendar.util.FestivalUtils;

import com.norvania.commonlib.widget.calendarview.bean.AttrsBean;

/**
 * 分页适配器
 */
public class MonthPagerAdapter extends PagerAdapter {
    private LinkedList<MonthView> recycledViews = new LinkedList<>();
    /**
     * Views currently attached, keyed by page position, so callers can reach the MonthView shown
     * for a given page.
     */
    private SparseArray<MonthView> activeViews = new SparseArray<>();
    private DayViewCreator styleConfig;
    private int weekStart;
    private int pageCount;
    private AttrsBean attrsBean;

    public MonthPagerAdapter(int pageCount) {
        this.pageCount = pageCount;
    }
    public SparseArray<MonthView> getActiveViews(){
        return activeViews;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MonthView monthView = (MonthView) object;
        container.removeView(monthView);
        recycledViews.addLast(monthView);
        // Removing by position keeps activeViews in step with the pager, while the view itself
        // waits in recycledViews for the next instantiateItem.
        activeViews.remove(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthView monthView;
        if (!recycledViews.isEmpty()) {
            monthView = recycledViews.removeFirst();
        } else {
            monthView = new MonthView(container.getContext());
        }
        int[] offsetYm = CalendarDataUtils.getYearMonthOffset(position, attrsBean.getStartDate()[0], attrsBean.getStartDate()[1]);
        monthView.setAttrsBean(attrsBean);
        monthView.setDrawParams(weekStart, styleConfig);
        monthView.setDateList(CalendarDataUtils.buildMonthDates(offsetYm[0], offsetYm[1], attrsBean.getDayConfig()),
                FestivalUtils.getDaysInMonth(offsetYm[0], offsetYm[1]));
        activeViews.put(position, monthView);
        container.addView(monthView);
        return monthView;
    }

    public void setAttrsBean(AttrsBean attrsBean) {
        this.attrsBean = attrsBean;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setDrawParams(int weekStart, DayViewCreator styleConfig) {
        this.weekStart = weekStart;
        this.styleConfig = styleConfig;
    }
}
